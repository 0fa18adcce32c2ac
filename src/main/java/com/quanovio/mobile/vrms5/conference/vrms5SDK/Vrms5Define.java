/*
 * Holds constants and two mutable static settings for the conference SDK: a default server
 * address, bandwidth choices, VidyoClient log level strings, proxy kinds, video frame rate and
 * size presets, and video orientation codes. No logic runs here. The nested classes serve only as
 * namespaces for compile-time constants, which Java allows even in these non-static inner classes,
 * so callers read them without any instance, as in Vrms5Define.VrmsLibLogLevel.LOGLEVEL_INFO.
 */
package com.quanovio.mobile.vrms5.conference.vrms5SDK;

/* ○Vrms5SDKに必要な情報を記述 */

public class Vrms5Define {
    public static final String DEFAULT_SERVER = "https://conference-server.example";
    /**
     * Unlike DEFAULT_SERVER, these two are non-final and process-wide, so any assignment is seen
     * by every reader; both start as empty strings.
     */
    public static String defaultApiRootURL  = "";
    public static String appVersion  = "";

    /**
     * As the names read, 1024 stands for 1M and the results are rounded down: 1.2 × 1024 = 1228.8
     * gives 1228, and 1.7 × 1024 = 1740.8 gives 1740.
     */
    public class VrmsVideoQualitySettingsBandiwdthValues {
        public static final int NO_LIMIT    = 10000;                   //制限しない
        public static final int BPS_128K    = 128;
        public static final int BPS_192K    = 192;
        public static final int BPS_256K    = 256;
        public static final int BPS_384K    = 384;
        public static final int BPS_512K    = 512;
        public static final int BPS_768K    = 768;
        public static final int BPS_1_0M    = 1024;
        public static final int BPS_1_2M    = 1228;
        public static final int BPS_1_5M    = 1536;
        public static final int BPS_1_7M    = 1740;
        public static final int BPS_2_0M    = 2048;
        public static final int BPS_3_0M    = 3072;
    }

    public class VrmsLibLogLevel {
        // VidyoClient　ログ
        public static final String LOGLEVEL_DEBUG = "debug";
        public static final String LOGLEVEL_INFO = "info";
        public static final String LOGLEVEL_ERROR = "error";
        /**
         * A single space, not an empty string, so a check against "" does not match it.
         */
        public static final String LOGLEVEL_NONE = " ";
    }

    // プロキシ設定の種別
    private class VrmsProxyDefine {
        public static final int PROXY_VIDYO_NO_SETTING = 0;
        public static final int PROXY_VIDYO_IE = 1;
        public static final int PROXY_VIDYO_IE_AUTO_DETECT = 2;
        public static final int PROXY_VIDYO_IE_SCRIPT = 3;
        public static final int PROXY_VIDYO_IE_MANUAL = 4;
    }

    public class VrmsVideoFrameConstants {
        public static final int kMillisec = 1000;                           //msec変換値
        public static final int kPreferFrameRateForParticipant = 30;        //参加者初期値フレームレート
        public static final int kVrmsPreferFrameRateForParticipantMid = 15; //参加者：選択肢品質:標準画質時のフレームレート
        public static final int kVrmsPreferFrameRateForParticipantLow = 5;  //参加者：選択肢品質:低画質時のフレームレート
        public static final int kVrmsPreferFrameRateForSharing = 5;
        public static final int kPreferSizeForParticipantLow  = 120;        //参加者：選択肢品質:低画質
        public static final int kPreferSizeForParticipantMid  = 240;        //参加者：選択肢品質:標準画質
        public static final int kPreferSizeForParticipantHigh = 360;        //参加者初期値サイズ
        public static final int kPreferSizeForSharing = 1200;
    }

    public class VrmsConfereceVideoOrientation {
        public static final int ORIENTATION_UP = 0;
        public static final int ORIENTATION_DOWN = 1;
        public static final int ORIENTATION_LEFT = 2;
        public static final int ORIENTATION_RIGHT = 3;
    }
}
