package com.quanovio.mobile.vrms5.conference.util;

import android.util.Log;

/**
 * Log wrapper over android.util.Log. A null message is logged as "null" instead of throwing.
 */
public class Dlog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * With arguments the message is a String.format pattern, e.g. "errorcode:%d".
     */
    public static void i(String tag, String format, Object... args) {
        // Without arguments the text is logged as is, so a literal % is safe; with arguments a bad
        // pattern throws.
        Log.i(tag, args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
