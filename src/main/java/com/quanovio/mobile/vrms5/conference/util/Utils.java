/*
 * Static helpers for the conference app: clipboard copy, app directory paths, XML pretty printing,
 * Wi-Fi state, unix-time formatting, URI trimming, mapping numeric failure reasons to string
 * resources, package version lookup, screen-size and orientation checks, regex-based text
 * classification, locale-to-language codes, null-terminated byte conversion, memory logging,
 * nearest-value selection and runtime permission requests. Each method works only from its
 * arguments and platform services, except isClickEvent. isClickEvent reads and updates the static
 * last-click time, so its answer depends on the previous accepted call. The check methods return
 * false for null text rather than throwing, while isLegacyPID and getStringtoByte need non-null
 * input.
 */
package com.quanovio.mobile.vrms5.conference.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.permission.PermissionManager;
import com.quanovio.mobile.vrms5.conference.permission.RuntimePermissionModel;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeSet;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 *
 * ユーティリティクラス.<br>
 * 種々の共通処理を実装するクラス.<br>
 *
 */
public class Utils {

    protected  static final String TAG = Utils.class.getName();
    /** ===== 定数メンバ定義（MATCH_...） ===== */

    /** マッチング用正規表現パターン（URL）*/
    public static final String MATCH_URL
            = "^(https?|ftp)(:\\/\\/[-_.!~*\\'()a-zA-Z0-9;\\/?:\\@&=+\\$,%#]+)$";
    /** マッチング用正規表現パターン（メールアドレス）*/
    public static final String MATCH_MAIL
            = "([a-zA-Z0-9][a-zA-Z0-9_.+\\-]*)@(([a-zA-Z0-9][a-zA-Z0-9_\\-]+\\.)+[a-zA-Z]{2,6})";
    /** マッチング用正規表現パターン（住所）*/
    public static final String MATCH_ADRESS
            = "^((北海道|東京都|(大阪|京都)府|(神奈川|和歌山|鹿児島)県|[^\\s\\w\\d]{2}県)[^\\s\\w\\d]{1,6}[市郡区町村][^\\s\\w\\d]{1,20}[\\d０-９〇一-九十上下東西]+[^\\s'”<）」】]*)|^((北海道|東京都|(大阪|京都)府|(神奈川|和歌山|鹿児島)県|[^\\s\\w\\d]{2}県)[^\\s\\w\\d]{1,6}[市郡区町村][^\\s\\w\\d]{1,20})";
    /*
    4種類の電話番号の正規表現
    3桁-4桁-4桁、または11桁
    ^¥d{3}-¥d{4}-¥d{4}$|^¥d{11}$
    0X0-XXXX-XXXX（携帯番号）
    ^0¥d0-¥d{4}-¥d{4}$
    short（6～9桁もしくは12桁）
    ^[0-9-]{6,9}$|^[0-9-]{12}$
    外線、内線
    ^¥d{1,4}-¥d{4}$|^¥d{2,5}-¥d{1,4}-¥d{4}$
    */
    /** マッチング用正規表現パターン(3桁-4桁-4桁)*/
    public static final String MATCH_PHONENMBER1
    = "^\\d{3}-\\d{4}-\\d{4}$|^\\d{11}$";
    /** マッチング用正規表現パターン(0X0-XXXX-XXXX)*/
    public static final String MATCH_PHONENMBER2
    = "^0\\d0-\\d{4}-\\d{4}$";
    /** マッチング用正規表現パターン(6～9桁、12桁)*/
    public static final String MATCH_PHONENMBER3
    = "^[0-9-]{6,9}$|^[0-9-]{12}$";
    /** マッチング用正規表現パターン（外線、内線）*/
    public static final String MATCH_PHONENMBER4
    = "^\\d{1,4}-\\d{4}$|^\\d{2,5}-\\d{1,4}-\\d{4}$";
    /** ===== メンバ変数定義 ===== */

    /** 前回クリック時刻（ミリ秒） */
    private static long mOldClickTime = 0;

    /** 連続クリックとみなす間隔（ミリ秒） */
    private static final long CLICK_DELAY = 1000;


    /**
     * Puts the text on the clipboard through the android.text ClipboardManager. Null or empty text
     * leaves the clipboard unchanged and returns false, so the return value tells the caller
     * whether anything was copied.
     */
    public static boolean copyAndPaste(Context context, String str) {
        Dlog.d(TAG, "copy to " + str);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        if (str != null && ! str.equals("")) {
            cm.setText(str);
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * 指定のアプリケーションディレクトリ（Android内部領域）のファイルパスを取得.<br>
     *
     * @param con コンテキスト.<br>
     * @return String Android内部領域のファイルパス（ファイルの保存／取得時にフルパスで使用）.<br>
     * @throws IOException
     */
    public static String getAndroidInternalMemDir(Context con) throws IOException {
        // Returns the app's private files directory with a trailing "/" so callers can append a
        // file name directly. When the directory is unavailable it logs an error and returns null.
        String filesDirPath = null;
        File filesDir = con.getFilesDir();
        if (filesDir != null) {
            filesDirPath = filesDir.toString() + "/";
            Dlog.d(TAG, "file directory = " + filesDirPath);
        } else {
            Dlog.e(TAG, "Something went wrong, filesDir is null");
        }
        return filesDirPath;
    }

    /**
     *
     * アプリケーションのキャッシュディレクトリのファイルパスを取得.<br>
     *
     * @param con コンテキスト.<br>
     * @return String キャッシュディレクトリのファイルパス.<br>
     * @throws IOException
     */
    public static String getAndroidCacheDir(Context con) throws IOException {
        // Same pattern for the cache directory: a trailing "/" is added, and null is returned
        // without logging when getCacheDir gives null.
        String filesDirPath = null;
        File filesDir = con.getCacheDir();
        if (filesDir != null) {
            filesDirPath = filesDir.toString() + "/";
        }
        return filesDirPath;
    }

    /**
     *
     * XMLをテキストに整形して出力する
     *
     * @param xml
     * @return　出力されたテキスト
     */
    public static final String prettyPrint(Document xml) throws Exception {

        // An identity transformer is used, so the DOM is serialized unchanged apart from the UTF-8
        // encoding and indentation. Any transformer configuration or transform failure reaches the
        // caller as an exception.
        Transformer tf = TransformerFactory.newInstance().newTransformer();

        //エンコード指定
        tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        //インデント指定
        tf.setOutputProperty(OutputKeys.INDENT, "yes");
        Writer out = new StringWriter();
        tf.transform(new DOMSource(xml), new StreamResult(out));
        // The whole serialized document is written to the log before it is returned.
        Log.d(TAG, out.toString());
        return out.toString();
    }

    /*
     * Wifiにつながってるかどうかの確認
     */
    public static boolean isWifiConnected(Context context) {
        // Returns false when the connectivity service or the Wi-Fi network info is unavailable;
        // otherwise it mirrors the connected state of the Wi-Fi NetworkInfo.
        ConnectivityManager connectManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (connectManager != null) {
            info = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        if (info == null) {
            return false;
        }
        return info.isConnected();
    }

    /**
     *
     * unix時間を通常の日付情報へ変換<br>
     *
     * @param lPlanDate unix時間
     *
     * @return　通常の日付表示
     */
    public static String unixTimeStampConvert(long lPlanDate) {

        // Takes seconds, not milliseconds, and formats in the device's default time zone as month,
        // "月", day, "日", then zero-padded hour and minute with no separator before the hour. For
        // example, a value falling on 4 March at 9:05 local time gives "3月4日09:05".
        String date = "";
        int month = 0;
        int day = 0;
        int hour = 0;
        int min = 0;

        Calendar l_calendar = Calendar.getInstance();// 現在時刻取得

        // The seconds value is scaled to milliseconds here, so a value already in milliseconds
        // would land far in the future.
        l_calendar.setTimeInMillis(lPlanDate * 1000);// unix時間をミリ秒単位で

        // Calendar months are zero-based, so 1 is added to show January as 1.
        month = l_calendar.get(Calendar.MONTH) + 1;
        day = l_calendar.get(Calendar.DAY_OF_MONTH);

        hour = l_calendar.get(Calendar.HOUR_OF_DAY);
        min = l_calendar.get(Calendar.MINUTE);

        date = String.valueOf(month) + "月" + String.valueOf(day) + "日"
                + timeStampAddZero(hour) + ":" + timeStampAddZero(min);
        return date;
    }

    /**
     *
     * 指定の整数が1桁の場合、"0"を繋げる
     *
     * @param num　指定の整数
     *
     * @return 2桁の"0"文字列もしくはそのままの文字列
     */
    private static String timeStampAddZero(int num) {

        // Left-pads a single-digit value with "0", so 7 becomes "07" while 12 stays "12". It is
        // only called with hour and minute fields, which are never negative.
        String returnNum = "";
        StringBuilder zeroBuilder = new StringBuilder();
        if (num < 10) {
            returnNum = String.valueOf(num);
            zeroBuilder.append("0");
            zeroBuilder.append(returnNum);
            returnNum = zeroBuilder.toString();
            Dlog.d(TAG, returnNum);
        } else {
            returnNum = String.valueOf(num);
            Dlog.d(TAG, returnNum);
        }
        return returnNum;
    }

    /**
     *
     * URIから"scip:"と";transport=TLS"を取り除いたIDを取得する
     *
     * @param uri　対象のURI
     *
     * @return 取り出したID（uriがnullの場合は空文字列）
     */
    public static String uriExtract(String uri) {
        // Removes every occurrence of "scip:" and ";transport=TLS" wherever they appear, not only
        // as prefix and suffix. For example, "scip:room@host;transport=TLS" becomes "room@host",
        // and null input yields an empty string.
        String id = "";
        if (uri != null) {
            id = uri.replace("scip:", "").replace(";transport=TLS", "");
        }
        return id;
    }

    /**
     *
     * PIDがレガシーモードのものかどうかを判定
     *
     * @param pid
     *
     * @return true：レガシー, false：非レガシー
     */
    public static boolean isLegacyPID(String pid) {
        // Case-sensitive prefix test; pid must not be null.
        return pid.startsWith("PID-Legacy-");
    }

    /**
     * Turns a join-failure reason code into a localized message from string resources. Some codes
     * share one message (13030 and 13050, 31130 and 31140). Any unlisted code gets the generic
     * message with the number appended, so 999 gives that text followed by "999".
     */
    public static String getGeneralErrorMessageString(Context con, int reason) {
        String message;
        switch (reason) {
            case 403:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_LOCKED);
                break;
            case 486:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_NO_CAPACITY);
                break;
            case 13060:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_INVALID_SCREEN_NAME_PROVIDED);
                break;
            case 13100:
                message = con.getString(R.string.vrms5_onJoinConferenceFailed_V5_PORTAL_PREPARE_JOIN_CONF_MAXIMUM_NUMBER_OF_CONTRACT_EXCESS);
                break;
            case 14000:
                message = con.getString(R.string.vrms5_PORTAL_HTTP_REQUEST_SEND_NG);
                break;
            case 13030:
            case 13050:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_REASON_NO_SCREEN_NAME_PROVIDED);
                break;
            case 31130:
            case 31140:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_TIMEOUT);
                break;
            default:
                message = con.getString(R.string.vrms5_JOIN_FAILED_ALERT_MESSAGE_WITH_ERROR_CODE) + String.valueOf(reason);
                break;
        }
        return message;
    }

    /**
     * Maps recording-failure codes to their own string resources. Any code not listed, such as
     * 400, yields an empty string, so callers must treat "" as "no specific message".
     */
    public static String getRecordingErrorMessageString(Context con, int reason) {
        String message = "";
        switch (reason) {
            case 204:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_204);
                break;
            case 403:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_403);
                break;
            case 405:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_405);
                break;
            case 408:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_408);
                break;
            case 500:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_500);
                break;
            case 502:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_502);
                break;
            case 503:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_503);
                break;
            case 504:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_504);
                break;
            case 507:
                message = con.getString(R.string.vrms5_RECORDING_FAILED_507);
                break;
        }
        return message;
    }

    /**
     * Reads this app's own package info. If the lookup fails, the stack trace is printed and "" is
     * returned.
     */
    public static String getVersionName(Context con) {
        PackageManager packageManager = con.getPackageManager();
        String versionName = "";

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Dlog.d(TAG, String.valueOf("version name" + versionName));
        return versionName;
    }


    /**
     * Same lookup as getVersionName but for the integer version code, with 0 returned when the
     * package info cannot be read.
     */
    public static int getVersionCode(Context con) {
        PackageManager packageManager = con.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     *
     * Tablet（もしくはPhone）を判定する
     *
     * @return true：Tablet, false:Phone
     */
    public static boolean isTablet(Context con) {
        boolean isTablet = false;
        float distny;
        float dpiX;
        float dpiY;

        // Converts both screen sides from pixels to density-independent units and tests only the
        // shorter side, so the answer does not change with rotation. For example, 1200×1920 px at
        // density 2.0 gives 600×960; the shorter side, 600, is below 720, so this is a phone.
        DisplayMetrics metrics = con.getResources().getDisplayMetrics();
        dpiX = metrics.widthPixels / metrics.density;
        dpiY = metrics.heightPixels / metrics.density;
        if (dpiX > dpiY) {
            distny = dpiY;
        } else {
            distny = dpiX;
        }
        if (distny >= 720.0F) {
            isTablet = true;
        } else {
            isTablet = false;
        }
        return isTablet;
    }

    /**
     *
     * クリックイベント連続発生を防ぐ
     * ための処理
     *
     * @return true：連続クリックイベントを発生させる条件を満たしている false:
     *         連続クリックイベントを発生させる条件を満たしていない
     */
    public static boolean isClickEvent() {
        // Debounces clicks using the shared static mOldClickTime. The first call passes because
        // the stored time starts at 0, and a call within CLICK_DELAY (1000 ms) of the last
        // accepted click returns false without updating it. For example, clicks at 5000, 5600 and
        // 6000 ms return true, false, true, since 6000 - 5000 is not below 1000.
        long newClickTime = System.currentTimeMillis();

        if ((newClickTime - mOldClickTime) < CLICK_DELAY) {
            return false;
        }
        // クリック時間の更新
        mOldClickTime = newClickTime;
        return true;
    }

    /**
     *
     * ワイドスクリーンの判定をする
     *
     * @param currentWidth 変更時の画面の横幅、currentHeight 変更時の画面の縦幅
     *
     * @return true：Wide, false：Wide以外
     */
    public static boolean isWide(int currentWidth, int currentHeight) {
        // Only strictly wider than tall counts as wide; a square size returns false.
        boolean result = false;
        if (currentWidth > currentHeight)
            result = true;
        return result;
    }

    /**
     * URL判定.<br>
     *
     * @param text
     * @return true:URL false:URL以外
     */
    public static boolean checkUrl(String text) {
        // String.matches requires the whole text to match, so a URL embedded in other text returns
        // false. Only http, https and ftp schemes qualify.
        if (text == null) {
            return false;
        }
        if (text.matches(MATCH_URL)) {
            return true;
        }
        return false;
    }

    /**
     * メールアドレス判定.<br>
     *
     * @param text
     * @return true:メールアドレス false:メールアドレス以外
     */
    public static boolean checkMailAdress(String text) {
        if (text == null) {
            return false;
        }

        // MATCH_MAIL has no anchors, but matches still requires it to cover the entire string. The
        // final domain label must be 2 to 6 letters.
        if (text.matches(MATCH_MAIL)) {
            return true;
        }
        return false;
    }

    /**
     * 住所判定.<br>
     *
     * @param text
     * @return true:住所 false:住所以外
     */
    public static boolean checkAdress(String text) {
        if (text == null) {
            return false;
        }

        // Whole-text match. The pattern accepts either a full address ending in a block number or
        // one that stops after the town section, and the prefecture part must be present in both.
        if (text.matches(MATCH_ADRESS)) {
            return true;
        }
        /*まだ対応できていないパターン
        郵便番号（3桁-4桁、4-4、1-3、1-1）
        ^[0-9０-９]{3}([0-9０-９][- ー−―－.0-9０-９,‐()（）]{0,1}[0-9０-９]{4}){0,1}$|^[0-9０-９]{1}([0-9０-９][- ー−―－.0-9０-９,‐()（）]{0,1}[0-9０-９]{3}){0,1}$|^[0-9０-９]{4}([0-9０-９][- ー−―－.0-9０-９,‐()（）]{0,1}[0-9０-９]{4}){0,1}$

        都道府県名（短いの）と市区町村
        (北海道|東京都|[^\s\w\d]{2}県)[^\s\w\d]{1,6}[市区町村][^\s\w\d]{1,20}

        短縮系を考慮するかどうか
        (北海道|東京都|(大阪|京都)府|(神奈川|和歌山|鹿児島)県|[^\s\w\d]{2}県)[^\s\w\d]{1,6}[市郡区町村][^\s\w\d]{1,20}
        都道府県指定なし版
        ?:(北海道|東京都|(大阪|京都)府|(神奈川|和歌山|鹿児島)県|[^\s\w\d]{2}県)

        都道府県名〜番地まで
        (北海道|東京都|(大阪|京都)府|(神奈川|和歌山|鹿児島)県|[^\s\w\d]{2}県)[^\s\w\d]{1,6}[市郡区町村][^\s\w\d]{1,20}[\d０-９〇一-九十上下東西]+[^\s'”<）」】]*

        */
        return false;
    }

    /**
     * 電話番号判定.<br>
     *
     * @param text
     * @return true:電話番号 false:電話番号以外
     */
    public static boolean checkPhoneNumber(String text) {
        if (text == null) {
            return false;
        }

        // The four patterns are tried in order and the first match returns true. For example,
        // "090-1234-5678" passes the first pattern, and "12-34-56" passes the third, which accepts
        // any 6 to 9 or exactly 12 characters made of digits and hyphens.
        if (text.matches(MATCH_PHONENMBER1)) {
            return true;
        } else if (text.matches(MATCH_PHONENMBER2)) {
            return true;
        } else if (text.matches(MATCH_PHONENMBER3)) {
            return true;
        } else if (text.matches(MATCH_PHONENMBER4)) {
            return true;
        }
        return false;
    }

    /**
     *
     * OS言語設定の判定
     * OSの言語設定を判定し、対応する言語コードを返す
     * @return 言語設定の判定結果 zh-cn...中国、zh-tw...台湾、ja...日本、en...その他
     */
    public static String getLanguageTypeFromOSSetting() {
        // Locale.equals compares the locales exactly, so only the listed locales map to their
        // codes. For example, zh_HK falls through to "en".
        String setLang = "";
        Locale locale = Locale.getDefault();
        if ((locale.equals(Locale.CHINESE)) ||
                (locale.equals(Locale.SIMPLIFIED_CHINESE))) {
            setLang = "zh-cn";
        } else if ((locale.equals(Locale.TAIWAN)) ||
                (locale.equals(Locale.TRADITIONAL_CHINESE))) {
            setLang = "zh-tw";
        } else if ((locale.equals(Locale.JAPAN)) ||
                (locale.equals(Locale.JAPANESE))) {
            setLang = "ja";
        } else {
            setLang = "en";
        }

        Dlog.d(TAG, "locale = " + locale.toString());
        Dlog.d(TAG, "setLang = " + setLang);

        return setLang;
    }

    /**
     *
     * OS言語設定に対して、対応言語に該当するものの言語コードを選択、
     * 該当するものがなければ英語の言語コードを選択する.
     * @return 言語設定の判定結果 zh...中国・台湾、ja...日本、fr...フランス、ko...韓国、th...タイ、en...その他
     */
    public static String getCountryCodeLanguage() {
        // Like getLanguageTypeFromOSSetting, but both Chinese variants collapse to "zh" and
        // French, Korean and Thai are added. French matches only fr_FR, so plain "fr" or fr_CA
        // yields "en".
        String setLang = "";
        Locale locale = Locale.getDefault();
        if ((locale.equals(Locale.CHINESE)) ||
                (locale.equals(Locale.SIMPLIFIED_CHINESE))) {
            setLang = "zh";
        } else if ((locale.equals(Locale.TAIWAN)) ||
                (locale.equals(Locale.TRADITIONAL_CHINESE))) {
            setLang = "zh";
        } else if ((locale.equals(Locale.JAPAN)) ||
                (locale.equals(Locale.JAPANESE))) {
            setLang = "ja";
        } else if(locale.equals(Locale.FRANCE)){
            setLang = "fr";
        }else if((locale.equals(Locale.KOREA)) ||
                (locale.equals(Locale.KOREAN))){
            setLang = "ko";
        }else if((locale.equals(new Locale("th", "TH"))) ||
                (locale.equals(new Locale("th")))){
            setLang = "th";
        } else {
            setLang = "en";
        }

        Dlog.d(TAG, "locale = " + locale.toString());
        Dlog.d(TAG, "setLang = " + setLang);

        return setLang;
    }

    /**
     * Stringをbyte変換.
     *
     * @return 終端に0を付加したbyte配列
     */
    public static byte[] getStringtoByte(String string) throws UnsupportedEncodingException {
        // Encodes with the platform default charset and appends one 0 byte as a terminator, so
        // "abc" becomes 4 bytes ending in 0.
        byte[] buf = string.getBytes();
        ByteBuffer nativeByteBuffer = ByteBuffer.allocate(buf.length + 1);
        nativeByteBuffer.put(buf);
        nativeByteBuffer.put((byte) 0);
        nativeByteBuffer.position(0);
        return nativeByteBuffer.array();
    }

    /**
     *
     * メモリ情報取得デバッグ用
     *
     */

    public static void memory(Context con) {
        // Debug-only logging of the system's available memory, the native heap size, allocated and
        // free figures, and an application total. That total is the native allocated size plus the
        // Java memory in use.
        long linux_heap_free = 0;
        long application_heap = 0;

        ActivityManager.MemoryInfo memin = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(memin);
        linux_heap_free = memin.availMem;
        Dlog.e("linux_memory_free", "空きLinuxヒープ>" + String.valueOf(linux_heap_free));

        Debug.MemoryInfo dmem = new Debug.MemoryInfo();
        Debug.getMemoryInfo(dmem);

        Dlog.d(TAG
                + "native_memory size", String.valueOf(Debug.getNativeHeapSize()));
        Dlog.d(TAG
                + "native_memory alloc", String.valueOf(Debug.getNativeHeapAllocatedSize()));
        Dlog.d(TAG
                + "native_memory free", String.valueOf(Debug.getNativeHeapFreeSize()));
        long native_allocsize = Debug.getNativeHeapAllocatedSize();
        application_heap = native_allocsize;

        Runtime runtime = Runtime.getRuntime();
        // Java memory in use is the current heap total minus its free part; 64 MB total with 20 MB
        // free counts as 44 MB.
        long java_allocsize = runtime.totalMemory() - runtime.freeMemory();
        runtime.maxMemory();
        application_heap += java_allocsize;

        Log.e("applocation_memory_heap", "アプリケーションヒープ(ネイティブ+Java)>" +
                String.valueOf(application_heap) + "("
                + String.valueOf(native_allocsize) + "+"
                + String.valueOf(java_allocsize) + ")");
    }

    /**
     *
     * 指定の数値配列に基づき、指定のターゲット整数値に最も近い仕様可能な値を求める
     *
     * @param fpsAvailable 指定の数値配列
     * @param fpsTarget 指定のターゲット整数値
     *
     * @return 指定のターゲット整数値に最も近い値
     */

    public static int getApproximation(int[] fpsAvailable, int fpsTarget) {
        // Returns -1 for an empty array. Otherwise duplicates collapse in the TreeSet; floor gives
        // the largest value at or below the target (upFps), and ceiling gives the smallest at or
        // above it (lowFps).
        int minFps = 0;
        TreeSet<Integer> treeSet = new TreeSet<Integer>();

        if (fpsAvailable.length == 0) {
            minFps = -1;
        } else {

            for (int i = 0; i < fpsAvailable.length; i++) {
                treeSet.add(fpsAvailable[i]);
            }

            int upFps = 0;
            int lowFps = 0;
            if (treeSet.floor(fpsTarget) != null) {
                upFps = treeSet.floor(fpsTarget);
            }

            if (treeSet.ceiling(fpsTarget) != null) {
                lowFps = treeSet.ceiling(fpsTarget);
            }

            // A 0 marks a side with no neighbour, and the other side is used instead. When both
            // exist, the closer value wins and a tie goes to upFps. With {15, 24, 30} and target
            // 25, the candidates are 24 and 30 at distances 1 and 5, so 24 is returned; with
            // target 40 only 30 exists and is returned.
            if (upFps == 0) {
                minFps = lowFps;
            } else if (lowFps == 0) {
                minFps = upFps;
            } else {
                minFps = Math.abs(upFps - fpsTarget) <= Math.abs(lowFps
                        - fpsTarget) ? upFps : lowFps;
            }

        }
        return minFps;
    }



    /**
     *
     * 指定のモデルがSPマイク対応デバイス一覧に含まれるかを判定する
     * @param model 判定するモデル名
     * @return true:一覧に含まれる, false:含まれない
     */
    public static boolean isSpMicDevice(String model){
        // Exact, case-sensitive membership test of the model name in ConstantModel.devices.
        boolean ret = false;
        if(Arrays.asList(ConstantModel.devices).contains(model)){
            ret = true;
        }
        return ret;
    }

    /**
     * Formats seconds as zero-padded "HH:mm" in the default time zone, so 9:05 becomes "09:05". An
     * input of 0, or any exception during conversion, yields "".
     */
    public static String unixTimeTo(long unixTime){
        String time = "";
        if(unixTime != 0){
            try {
                Calendar l_calendar = Calendar.getInstance();// 現在時刻取得

                l_calendar.setTimeInMillis(unixTime * 1000);// unix時間をミリ秒単位で

                int hour = l_calendar.get(Calendar.HOUR_OF_DAY);
                int min = l_calendar.get(Calendar.MINUTE);

                Dlog.d(TAG, String.valueOf(hour + ":" + min));

                time = String.format("%02d", hour) + ":" + String.format("%02d", min);
            } catch (Exception e){
                Dlog.e(TAG, "unixTimeTo timestamp convert error.");
            }
        }
        return time;
    }

    /**
     * Returns true when Encryptor.encryptStr gives equal strings for this app's package name and
     * the given uuid.
     */
    public static boolean isCroudV5Check(Context con,String uuid){
        boolean ret = false;
        if(Encryptor.encryptStr(con.getPackageName()).equals(Encryptor.encryptStr(uuid))){
            ret = true;
        }
        return ret;
    }

    /**
     *
     * ランタイムパーミッションエラー判定.<br>
     * 未許可の権限があればまとめてリクエストする.<br>
     *
     * @param act 権限をリクエストするActivity.<br>
     * @return true:権限をリクエストした, false:リクエストしていない
     */
    public static boolean confrimRuntimePermission(Activity act) throws Exception {
        // Collects each entry of RuntimePermissionModel.runtimePermissions that PermissionManager
        // reports as not granted.
        ArrayList<String> tmp = new ArrayList<String>();
        boolean ret = false;

        for(int i = 0;i < RuntimePermissionModel.runtimePermissions.length;i++){
            if(PermissionManager.hasSelfPermissions(act, RuntimePermissionModel.runtimePermissions[i])){
                Dlog.d(TAG, RuntimePermissionModel.runtimePermissions[i] + "許可状態");
            }else{
                tmp.add(RuntimePermissionModel.runtimePermissions[i]);
            }
        }
        //権限リクエスト群の作成（Android6.0以降のみ）
        if(tmp.size() != 0){
            String[] requestRuntimePermisison = new String[tmp.size()];
            for(int i = 0;i < tmp.size();i++){
                requestRuntimePermisison[i] = tmp.get(i);
            }
            // Requests are sent only on API 23 or later; below that the method returns false even
            // if some permissions are missing. The answer arrives in the activity's
            // onRequestPermissionsResult with request code 1000, so the handler must check for
            // that code.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                act.requestPermissions(requestRuntimePermisison, 1000);
                ret = true;
            }
        }
        return ret;
    }
}
