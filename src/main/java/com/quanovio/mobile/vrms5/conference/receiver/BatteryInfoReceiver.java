/*
 * Writes one debug log line with the battery level, its scale and the plug state for each
 * battery-changed broadcast; broadcasts with any other action are ignored.
 */
package com.quanovio.mobile.vrms5.conference.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * VRMS5 バッテリー情報: logs the battery level and charging state while in a conference.
 */
public class BatteryInfoReceiver extends BroadcastReceiver {
    /**debug log*/
    private static final String TAG = "BatteryInfoReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Missing extras fall back to these defaults, so an intent without level or scale logs
            // "0/100"; a plugged value of 0 means running on battery.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            Dlog.d(TAG, "battery " + level + "/" + scale + " plugged = " + plugged);
        }
    }
}
