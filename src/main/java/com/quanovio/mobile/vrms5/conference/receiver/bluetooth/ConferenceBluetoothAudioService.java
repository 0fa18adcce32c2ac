/*
 * Routes call audio to a Bluetooth SCO headset while this service is started, and back to the
 * speakerphone when it is destroyed. onCreate stores the AudioManager in a static field that
 * onStartCommand then uses. Android runs onCreate before the first onStartCommand, so the field is
 * set by then. Each start request repeats the switch to SCO, and onDestroy reverses it with its
 * own AudioManager lookup.
 */
package com.quanovio.mobile.vrms5.conference.receiver.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.quanovio.mobile.vrms5.conference.util.Dlog;

public class ConferenceBluetoothAudioService extends Service {
    private final String TAG = ConferenceBluetoothAudioService.class.getSimpleName();

    Runnable runnable;
    Handler handler;

    static AudioManager audioManager;

    public class LocalBinder extends Binder {
        ConferenceBluetoothAudioService getService() {
            return ConferenceBluetoothAudioService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Dlog.d(TAG, "onCreate");

        runnable = new Runnable() {
            public void run() {
                // Switch audio back from Bluetooth SCO to the speaker
                try {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);

                    Dlog.d(TAG, "setSpeakerphoneOn(true)");
                    audioManager.setSpeakerphoneOn(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        handler = new Handler();

        // Static, so every instance of this service shares it; each onCreate overwrites it with
        // the current system AudioManager.
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Dlog.d(TAG, "onStartCommand");
        try {
            // Communication mode is set before SCO is started. If any call throws, the remaining
            // calls are skipped, but the service still reports START_STICKY.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);

            Dlog.d(TAG, "setSpeakerphoneOn(false)");
            audioManager.setSpeakerphoneOn(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs the SCO flag right after the start request, so it shows what the AudioManager
        // reports at that moment.
        Dlog.d(TAG, String.valueOf(audioManager.isBluetoothScoOn()));

        // START_STICKY asks the system to recreate the service after its process is killed, which
        // runs onStartCommand again and redoes the SCO routing.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Dlog.d(TAG, "onDestroy");
        super.onDestroy();
        try {
            // Undoes the SCO routing and turns the speakerphone back on, like the runnable in
            // onCreate.
            AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);

            Dlog.d(TAG, "setSpeakerphoneOn(true)");
            audioManager.setSpeakerphoneOn(true);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
