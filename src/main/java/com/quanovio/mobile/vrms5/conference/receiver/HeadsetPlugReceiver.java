/*
 * Handles the headset plug broadcast by storing the new plug state in the shared ConferenceModel.
 * Only while a meeting is in progress, it also moves call audio off the speakerphone when a
 * headset is plugged in and back onto it when one is removed. Outside a meeting only the stored
 * state changes.
 */
package com.quanovio.mobile.vrms5.conference.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * VRMS5 イヤホン接続
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    /**debug log*/
    private  static final String TAG = "HeadsetPlugReceiver";

    private Context mCon;
    private ConferenceModel mConferenceModel;

    public HeadsetPlugReceiver(Context con){
        mCon = con;
        // The model is fetched once here, so every broadcast updates the same shared instance.
        mConferenceModel = ConferenceModel.getInstance(mCon);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Dlog.d(TAG, intent.getAction());

        if (intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG")) {
            boolean plugged = false;
            // The state extra is 1 when plugged; any other value, or a missing extra read as the
            // default 0, counts as unplugged.
            if (intent.getIntExtra("state", 0) == 1){
                plugged = true;
            }

            Dlog.d(TAG, "plugged = " + plugged);
            mConferenceModel.setHeadsetPlug(plugged);

            // Plugging in turns the speaker off only if it is currently on, while unplugging turns
            // it on every time.
            if(plugged){
                if(mConferenceModel.isMeeting()){
                    AudioManager am = (AudioManager) mCon.getSystemService(Context.AUDIO_SERVICE);
                    if(am.isSpeakerphoneOn()){
                        Dlog.d(TAG, "setSpeakerphoneOn(false)");
                        am.setSpeakerphoneOn(false);
                    }
                }
            }else{
                if(mConferenceModel.isMeeting()){
                    AudioManager am = (AudioManager) mCon.getSystemService(Context.AUDIO_SERVICE);
                    Dlog.d(TAG, "setSpeakerphoneOn(true)");
                    am.setSpeakerphoneOn(true);
                }
            }
        }
    }
}
