/*
 * Reacts to volume change broadcasts by reading the current call volume and forwarding it to the
 * native layer, scaled to the range 0..MAX_VOLUME. When ConferenceModel reports a Bluetooth
 * headset, the SCO stream is read and its index is copied onto the voice call stream; otherwise
 * the voice call stream is read. mVolume caches the last forwarded index, so a broadcast that
 * leaves the index unchanged sends nothing. Ringer mode broadcasts and any other action are
 * ignored.
 */
package com.quanovio.mobile.vrms5.conference.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * VRMS5 音量
 */
public class VolumeReceiver extends BroadcastReceiver {
    /**
     * Full-scale value of the native speaker volume; a stream at its maximum index maps to exactly
     * this.
     */
    public static final int MAX_VOLUME = 65535;
    /**debug log*/
    private  static final String TAG = "VolumeReceiver";
    public int mMaxVolume = 0;
    public int mVolume = 0;
    private ApplicationJni mApp;
    private ConferenceModel mConferenceModel;
    /**
     * Obtained in onReceive, not in the constructor; setVolume relies on it having been set there
     * first.
     */
    private AudioManager mAudioManager;

    public VolumeReceiver(Context con, ApplicationJni app){
        mApp = app;
        mConferenceModel = ConferenceModel.getInstance(con);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Dlog.d(TAG, intent.getAction());

        if (!intent.getAction().equals("android.media.RINGER_MODE_CHANGED")) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                int nowVolume;
                // With a Bluetooth headset, the SCO volume is copied onto the voice call stream.
                // The copied index is limited to the voice call max; the native volume uses the SCO max.
                if(mConferenceModel.getBluetoothHDS()){
                    nowVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_BLUETOOTH_SCO);
                    // Compared before setVolume updates mVolume, so the voice call stream is
                    // written only when the SCO index has changed since the last forwarded value.
                    if(mVolume != nowVolume){
                        int callMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, Math.min(nowVolume, callMax), 0);
                    }
                    setVolume(nowVolume, AudioManager.STREAM_BLUETOOTH_SCO);
                }else{
                    nowVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    setVolume(nowVolume, AudioManager.STREAM_VOICE_CALL);
                }

                setVolume(nowVolume, AudioManager.STREAM_VOICE_CALL);
            }
        }
    }

    /**
     * Forwards only on change. The index is scaled by integer arithmetic, e.g. index 5 of max 15
     * gives 65535*5/15 = 21845, and index 0 gives 0.
     */
    private void setVolume(int nowVolume, int stream_type){
        if (mVolume != nowVolume) {
            mVolume = nowVolume;
            mMaxVolume = mAudioManager.getStreamMaxVolume(stream_type);
            // A stream reporting a maximum of 0 would divide by zero, so nothing is sent in that
            // case, though mVolume is still updated.
            if(mMaxVolume != 0){
                int volume = MAX_VOLUME * mVolume / mMaxVolume;

                mApp.setSpeakerVolume(volume);
            }
        }
    }
}
