/*
 * Holds locale code constants for Hindi (India) and Thai (Thailand).
 */
package com.quanovio.mobile.vrms5.conference.util;

public class MyLocale {

    public static final String IN = "hi_IN";
    public static final String TH = "th_TH";

    /**
     * コンストラクタ.
     */
    public MyLocale() {
    }
}
