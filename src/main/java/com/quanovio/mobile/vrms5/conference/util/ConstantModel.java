package com.quanovio.mobile.vrms5.conference.util;

import java.util.Arrays;

/**
 * Device name lists compared with the lowercased Build.DEVICE. No device names are known to the
 * app yet, so both lists are empty and every device takes the default path.
 */
public class ConstantModel {

    /** Samsung devices whose speaker microphone works in MODE_NORMAL (Utils.isSpMicDevice). */
    public static final String[] devices = {};

    /** Wearable devices (smart watches): fixed video direction, no orientation push. */
    private static final String[] wearableDevices = {};

    /**
     * Exact match, so the caller must pass the lowercased device name; with an empty list the
     * result is always false.
     */
    public static boolean isWearableDevice(String device) {
        return Arrays.asList(wearableDevices).contains(device);
    }
}
