/*
 * Loads the native keyGenerator library and returns its byte key for a package name.
 */
package com.quanovio.mobile.vrms5.conference.util;

public class KeyGenerator {

    static {
        System.loadLibrary("keyGenerator");
    }
    public byte[] getKey(String packageName) {
        return getApplicationKey(packageName);
    }
    public native byte[] getApplicationKey(String packageName);

}
