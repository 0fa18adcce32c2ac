/*
 * Stores and loads the app's settings in the default SharedPreferences file of the given Context,
 * using a string tag as both the switch selector and the stored key. Two save overloads write
 * either a String or a boolean under the tag, and one reader returns every value as a String. The
 * reader turns booleans and ints into text and fills in a per-key default when nothing is stored.
 * A tag with no matching case is ignored on save and yields "" on read, so a new setting needs a
 * case in the matching saver and in the reader. A key must be read with the same getter type it
 * was written with.
 */
package com.quanovio.mobile.vrms5.conference.model.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

/**
 * Static-only helper with no instance state; every call looks up the shared preferences again, so
 * all callers see one common store.
 */
public class PreferenceModel {
    /**
     * Log tag passed to Dlog when the String saver catches an exception.
     */
    private static final String TAG = "PreferenceModel";

    /**
     * Writes a String setting. The key written is the tag itself, so the tag spelling must match
     * the case in readSharedPrefrrences exactly. For example, "PROXYPORT" is stored under
     * "PROXYPORT" and read back through that same case.
     */
    public static void saveSharedPrefrences(Context con, String data, String Tag) {

        try {
            // Each call fetches the default SharedPreferences, so nothing is cached between calls.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(con);
            if (!data.equals(null) || data == "") {
                // A switch on a String compares with equals, so the match is case-sensitive:
                // "proxyport" matches no case and nothing is written. If Tag is null, the switch
                // throws NullPointerException, which the catch below logs.
                switch (Tag) {
                    case "ROOMDETAILNAME":
                        // Each case opens its own editor and calls commit(), which writes to
                        // storage synchronously before returning. Its boolean result is not
                        // checked, so a failed write goes unnoticed here.
                        sp.edit().putString("ROOMDETAILNAME", data).commit();
                        break;
                    case "ACOUNTID":
                        sp.edit().putString("ACOUNTID", data).commit();
                        break;
                    case "PASSWORD":
                        sp.edit().putString("PASSWORD", data).commit();
                        break;
                    case "SERVERNAME":
                        sp.edit().putString("SERVERNAME", data).commit();
                        break;
                    // Numeric and positional settings such as this list position are kept as text.
                    // The reader returns them as text too, so any parsing to numbers happens in
                    // the caller.
                    case "QUALITYLISTPOSITION":
                        sp.edit().putString("QUALITYLISTPOSITION", data).commit();
                        break;
                    case "QUALITYUPZONEVALUE":
                        sp.edit().putString("QUALITYUPZONEVALUE", data).commit();
                        break;
                    case "QUALITYDOWNZONEVALUE":
                        sp.edit().putString("QUALITYDOWNZONEVALUE", data).commit();
                        break;
                    case "QUALITYLISTBANDWIDTHVALUE":
                        sp.edit().putString("QUALITYLISTBANDWIDTHVALUE", data).commit();
                        break;
                    case "QUALITYLISTSENDBANDVALUE":
                        sp.edit().putString("QUALITYLISTSENDBANDVALUE", data).commit();
                        break;
                    case "QUALITYLISTRECVBANDVALUE":
                        sp.edit().putString("QUALITYLISTRECVBANDVALUE", data).commit();
                        break;
                    case "PROXYSERVER":
                        sp.edit().putString("PROXYSERVER", data).commit();
                        break;
                    case "PROXYPORT":
                        sp.edit().putString("PROXYPORT", data).commit();
                        break;
                    case "PROXYUSERNAME":
                        sp.edit().putString("PROXYUSERNAME", data).commit();
                        break;
                    case "PROXYPASSWORD":
                        sp.edit().putString("PROXYPASSWORD", data).commit();
                        break;
                    // Checked radio-button ids are written here as strings.
                    case "SP_UPDOWNCHECKEDID":
                        sp.edit().putString("SP_UPDOWNCHECKEDID", data).commit();
                        break;
                    case "SP_DOWNCHECKEDID":
                        sp.edit().putString("SP_DOWNCHECKEDID", data).commit();
                        break;
                    case "SP_CAMERA_DEVICEID":
                        sp.edit().putString("SP_CAMERA_DEVICEID", data).commit();
                        break;
                    case "SP_CAMERA_FACING_BACK_EV":
                        sp.edit().putString("SP_CAMERA_FACING_BACK_EV", data).commit();
                        break;
                    case "SP_CAMERA_FACING_FRONT_EV":
                        sp.edit().putString("SP_CAMERA_FACING_FRONT_EV", data).commit();
                        break;


                    case "SP_SCHEME_FLAG":
                        sp.edit().putString("SP_SCHEME_FLAG", data).commit();
                        break;
                    case "SP_SCHEME_HOST":
                        sp.edit().putString("SP_SCHEME_HOST", data).commit();
                        break;

                    // The four custom-logo keys hold strings with no default, so the reader
                    // returns "" for them until they are saved.
                    case "SP_CUSTOM_LOGO_DRAWER_ICON":
                        sp.edit().putString("SP_CUSTOM_LOGO_DRAWER_ICON", data).commit();
                        break;
                    case "SP_CUSTOM_LOGO_LOGIN_LOGO":
                        sp.edit().putString("SP_CUSTOM_LOGO_LOGIN_LOGO", data).commit();
                        break;
                    case "SP_CUSTOM_LOGO_SPLASH_LOGO":
                        sp.edit().putString("SP_CUSTOM_LOGO_SPLASH_LOGO", data).commit();
                        break;
                    case "SP_CUSTOM_LOGO_WATERMARK":
                        sp.edit().putString("SP_CUSTOM_LOGO_WATERMARK", data).commit();
                        break;

                    case "SP_DEVELOP_MODE_POSITION":
                        sp.edit().putString("SP_DEVELOP_MODE_POSITION", data).commit();
                        break;
                    case "SP_DEVELOP_MODE_LOG_LEVEL":
                        sp.edit().putString("SP_DEVELOP_MODE_LOG_LEVEL", data).commit();
                        break;
                    case "SP_CAMERA_PREFERENCE":
                        sp.edit().putString("SP_CAMERA_PREFERENCE", data).commit();
                        break;
                    case "SP_MAX_PARTICIPANTS":
                        sp.edit().putString("SP_MAX_PARTICIPANTS", data).commit();
                        break;

                    // Frame size and frame-rate values are stored as strings. The reader supplies
                    // numeric defaults as text when none is stored.
                    case "SP_FRAME_SIZE":
                        sp.edit().putString("SP_FRAME_SIZE", data).commit();
                        break;
                    case "SP_FRAME_RATE":
                        sp.edit().putString("SP_FRAME_RATE", data).commit();
                        break;
                    case "SP_MYFRAME_RATE":
                        sp.edit().putString("SP_MYFRAME_RATE", data).commit();
                        break;
                    case "SP_MYFRAME_RATE_FORCE":
                        sp.edit().putString("SP_MYFRAME_RATE_FORCE", data).commit();
                        break;
                }
            }
        } catch (Exception e) {
            // Any runtime exception from the preference calls is logged and not rethrown, so
            // callers cannot tell whether the value was saved.
            Dlog.e(TAG, e.toString());
        }
    }

    /**
     * Boolean overload of the saver. It has its own set of tags, separate from the String
     * overload, and writes with putBoolean under a key equal to the tag.
     */
    public static void saveSharedPrefrences(Context con, boolean data, String Tag) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(con);
            // A tag missing from this switch is silently ignored. A null tag throws, and that
            // exception is caught below.
            switch (Tag) {
                case "MIKESTATES":
                    // Stored as a real boolean. The reader's matching case must therefore call
                    // getBoolean and return the text "true" or "false".
                    sp.edit().putBoolean("MIKESTATES", data).commit();
                    break;
                case "SPEAKERSTATES":
                    sp.edit().putBoolean("SPEAKERSTATES", data).commit();
                    break;
                case "CAMERASTATES":
                    sp.edit().putBoolean("CAMERASTATES", data).commit();
                    break;
                case "ACCOUNTINFOCHECKD":
                    sp.edit().putBoolean("ACCOUNTINFOCHECKD", data).commit();
                    break;
                case "CPCONNECT":
                    sp.edit().putBoolean("CPCONNECT", data).commit();
                    break;
                case "USEPROXY":
                    sp.edit().putBoolean("USEPROXY", data).commit();
                    break;
                case "SECUREPROXY":
                    sp.edit().putBoolean("SECUREPROXY", data).commit();
                    break;
                case "PROXYAUTH":
                    sp.edit().putBoolean("PROXYAUTH", data).commit();
                    break;
                case "SP_HINTDIALOG":
                    sp.edit().putBoolean("SP_HINTDIALOG", data).commit();
                    break;
                case "SP_EXPANSION":
                    sp.edit().putBoolean("SP_EXPANSION", data).commit();
                    break;
                case "SP_NOTIFICATION":
                    sp.edit().putBoolean("SP_NOTIFICATION", data).commit();
                    break;
                case "SP_DISPLAYNAMEDRAW":
                    sp.edit().putBoolean("SP_DISPLAYNAMEDRAW", data).commit();
                    break;
                case "SP_VIDEO_LAYOUT_MODE_NAME":
                    sp.edit().putBoolean("SP_VIDEO_LAYOUT_MODE_NAME", data).commit();
                    break;
                case "SP_SCHEME_FLAG":
                    sp.edit().putBoolean("SP_SCHEME_FLAG", data).commit();
                    break;
                case "SP_DEVELOP_MODE":
                    sp.edit().putBoolean("SP_DEVELOP_MODE", data).commit();
                    break;
                case "SP_SHOWSELFVIEW":
                    sp.edit().putBoolean("SP_SHOWSELFVIEW", data).commit();
                    break;
                case "SP_SHOWALWAYSSELFVIEW":
                    sp.edit().putBoolean("SP_SHOWALWAYSSELFVIEW", data).commit();
                    break;

            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reads the setting named by Tag and always returns a String, never null. A boolean comes back
     * as "true" or "false", an int as decimal text, and an unset String key gets the default
     * written in its case, or "" when that default is null. An unknown tag, or an exception while
     * reading, also yields "".
     */
    @SuppressWarnings("unused")
    public static String readSharedPrefrrences(Context con, String Tag) {
        // Starts as "" so that unmatched tags and failures before any assignment return an empty
        // string.
        String data = "";
        // Device identifiers are lower-cased once here. Only the manufacturer and device values
        // feed into the QUALITYLISTPOSITION default.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String device = Build.DEVICE.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        try {
            // Reads from the same default store that both saver overloads write to.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(con);
            switch (Tag) {
                case "ACOUNTID":
                    // Account, password, server and room values default to null here. The null
                    // check after the switch turns them into "".
                    data = sp.getString("ACOUNTID", null);
                    break;
                case "PASSWORD":
                    data = sp.getString("PASSWORD", null);
                    break;
                case "SERVERNAME":
                    data = sp.getString("SERVERNAME", null);
                    break;
                case "ROOMDETAILNAME":
                    data = sp.getString("ROOMDETAILNAME", null);
                    break;
                case "MIKESTATES":
                    // Microphone, speaker, camera and account-check flags default to true, so a
                    // fresh install reads them as "true" until false has been saved.
                    data = String.valueOf(sp.getBoolean("MIKESTATES", true));
                    break;
                case "SPEAKERSTATES":
                    data = String.valueOf(sp.getBoolean("SPEAKERSTATES", true));
                    break;
                case "CAMERASTATES":
                    data = String.valueOf(sp.getBoolean("CAMERASTATES", true));
                    break;
                case "ACCOUNTINFOCHECKD":
                    data = String.valueOf(sp.getBoolean("ACCOUNTINFOCHECKD", true));
                    break;
                // The default depends on the hardware when nothing is stored. Manufacturer
                // "rockchip" with device "rk312x" gets "5". Rockchip with any other device gets
                // "3", and every other manufacturer gets "3" as well. A value already saved
                // overrides all of these.
                case "QUALITYLISTPOSITION":
                    if (manufacturer.equalsIgnoreCase("rockchip")) {
                        if (device.equalsIgnoreCase("rk312x")) {
                            data = sp.getString("QUALITYLISTPOSITION",
                                    "5");
                        } else {
                            data = sp.getString("QUALITYLISTPOSITION",
                                    "3");
                        }
                    } else {
                        data = sp.getString("QUALITYLISTPOSITION", "3");
                    }

                    break;
                case "QUALITYUPZONEVALUE":
                    data = sp.getString("QUALITYUPZONEVALUE", null);
                    break;
                case "QUALITYDOWNZONEVALUE":
                    data = sp.getString("QUALITYDOWNZONEVALUE", null);
                    break;
                case "QUALITYLISTBANDWIDTHVALUE":
                    // Unset bandwidth reads as "768", while the send and receive values below read
                    // as "10000". All three are returned as text.
                    data = sp.getString("QUALITYLISTBANDWIDTHVALUE",
                            String.valueOf(768));
                    break;
                case "QUALITYLISTSENDBANDVALUE":
                    data = sp.getString("QUALITYLISTSENDBANDVALUE",
                            String.valueOf(10000));
                    break;
                case "QUALITYLISTRECVBANDVALUE":
                    data = sp.getString("QUALITYLISTRECVBANDVALUE",
                            String.valueOf(10000));
                    break;
                case "CPCONNECT":
                    // Connection and proxy flags default to false, unlike the audio and video
                    // flags above, which default to true.
                    data = String.valueOf(sp.getBoolean("CPCONNECT", false));
                    break;
                case "USEPROXY":
                    data = String.valueOf(sp.getBoolean("USEPROXY", false));
                    break;
                case "SECUREPROXY":
                    data = String.valueOf(sp.getBoolean("SECUREPROXY", false));
                    break;
                case "PROXYAUTH":
                    data = String.valueOf(sp.getBoolean("PROXYAUTH", false));
                    break;
                case "PROXYSERVER":
                    // Proxy server, port and credentials default to null, which becomes "" at the
                    // end.
                    data = sp.getString("PROXYSERVER", null);
                    break;
                case "PROXYPORT":
                    data = sp.getString("PROXYPORT", null);
                    break;
                case "PROXYUSERNAME":
                    data = sp.getString("PROXYUSERNAME", null);
                    break;
                case "PROXYPASSWORD":
                    data = sp.getString("PROXYPASSWORD", null);
                    break;
                case "SP_HINTDIALOG":
                    data = String.valueOf(sp.getBoolean("SP_HINTDIALOG", false));
                    break;
                case "SP_EXPANSION":
                    data = String.valueOf(sp.getBoolean("SP_EXPANSION", true));
                    break;
                case "SP_NOTIFICATION":
                    data = String.valueOf(sp.getBoolean("SP_NOTIFICATION", true));
                    break;
                case "SP_DISPLAYNAMEDRAW":
                    data = String.valueOf(sp.getBoolean("SP_DISPLAYNAMEDRAW", true));
                    break;
                case "SP_UPDOWNCHECKEDID":
                    // Read with getInt, and the default is the integer resource id of the no-limit
                    // radio button, turned into decimal text. A caller compares the result against
                    // that id's string form.
                    data = String.valueOf(sp.getInt("SP_UPDOWNCHECKEDID",
                            R.id.radio_button_no_limit));
                    break;
                case "SP_DOWNCHECKEDID":
                    data = String.valueOf(sp.getInt("SP_DOWNCHECKEDID",
                            R.id.radio_button_no_limit));
                    break;
                case "SP_VIDEO_LAYOUT_MODE_NAME":
                    // Read with getString and a "" default. String.valueOf leaves the text
                    // unchanged.
                    data = String.valueOf(sp.getString("SP_VIDEO_LAYOUT_MODE_NAME", ""));
                    break;
                case "SP_CAMERA_DEVICEID":
                    // Camera device id and both exposure values default to "0" when unset.
                    data = sp.getString("SP_CAMERA_DEVICEID", "0");
                    break;
                case "SP_CAMERA_FACING_BACK_EV":
                    data = sp.getString("SP_CAMERA_FACING_BACK_EV", "0");
                    break;
                case "SP_CAMERA_FACING_FRONT_EV":
                    data = sp.getString("SP_CAMERA_FACING_FRONT_EV", "0");
                    break;


                case "SP_SCHEME_FLAG":
                    data = String.valueOf(sp.getBoolean("SP_SCHEME_FLAG", false));
                    break;
                case "SP_SCHEME_HOST":
                    // The scheme host defaults to "" directly rather than to null.
                    data = sp.getString("SP_SCHEME_HOST", "");
                    break;

                case "SP_CUSTOM_LOGO_DRAWER_ICON":
                    data = sp.getString("SP_CUSTOM_LOGO_DRAWER_ICON", null);
                    break;
                case "SP_CUSTOM_LOGO_LOGIN_LOGO":
                    data = sp.getString("SP_CUSTOM_LOGO_LOGIN_LOGO", null);
                    break;
                case "SP_CUSTOM_LOGO_SPLASH_LOGO":
                    data = sp.getString("SP_CUSTOM_LOGO_SPLASH_LOGO", null);
                    break;
                case "SP_CUSTOM_LOGO_WATERMARK":
                    data = sp.getString("SP_CUSTOM_LOGO_WATERMARK", null);
                    break;

                case "SP_DEVELOP_MODE":
                    data = String.valueOf(sp.getBoolean("SP_DEVELOP_MODE", false));
                    break;
                case "SP_DEVELOP_MODE_POSITION":
                    // The developer-mode position defaults to "0".
                    data = sp.getString("SP_DEVELOP_MODE_POSITION", "0");
                    break;
                case "SP_DEVELOP_MODE_LOG_LEVEL":
                    // The unset log level is this fixed space-separated string, returned as it is.
                    data = sp.getString("SP_DEVELOP_MODE_LOG_LEVEL", "warning info@LmiApp info@AppGui info@AppWebProxy");
                    break;

                case "SP_CAMERA_PREFERENCE":
                    // Camera preference defaults to "-1". The frame-rate keys further down use
                    // "-1" as their default as well.
                    data = sp.getString("SP_CAMERA_PREFERENCE", String.valueOf(-1));
                    break;
                case "SP_MAX_PARTICIPANTS":
                    // Maximum participants default to "4".
                    data = sp.getString("SP_MAX_PARTICIPANTS", String.valueOf(4));
                    break;

                case "SP_FRAME_SIZE":
                    // Frame size defaults to "1080" and frame rate to "15".
                    data = sp.getString("SP_FRAME_SIZE", String.valueOf(1080));
                    break;

                case "SP_FRAME_RATE":
                    data = sp.getString("SP_FRAME_RATE", String.valueOf(15));
                    break;
                case "SP_MYFRAME_RATE":
                    // Both of these frame-rate keys read "-1" when nothing has been stored.
                    data = sp.getString("SP_MYFRAME_RATE", String.valueOf(-1));
                    break;

                case "SP_MYFRAME_RATE_FORCE":
                    data = sp.getString("SP_MYFRAME_RATE_FORCE", String.valueOf(-1));
                    break;
                case "SP_SHOWSELFVIEW":
                    // Self-view flags default to true.
                    data = String.valueOf(sp.getBoolean("SP_SHOWSELFVIEW", true));
                    break;
                case "SP_SHOWALWAYSSELFVIEW":
                    data = String.valueOf(sp.getBoolean("SP_SHOWALWAYSSELFVIEW", true));
                    break;
            }
            // Turns the null defaults of the String keys into "", so callers can test for an empty
            // string instead of null.
            if (data == null) {
                data = "";
            }
        } catch (Exception e) {
            // An exception from the store leaves data as it was before the failing call, which is
            // "" when the getter itself throws.
            Dlog.e("TAG", e.toString());
        }
        // Returns the stored value, its default, or "".
        return data;
    }


}
