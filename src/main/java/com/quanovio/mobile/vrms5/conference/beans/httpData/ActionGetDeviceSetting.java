/*
 * Maps a device-setting response: a status string plus data holding a role, anonymous-mode
 * settings and mic, speaker and camera mute settings. Only status has a @SerializedName; Gson
 * matches every other field by its Java name, so renaming those fields changes which JSON keys are
 * read.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

public class ActionGetDeviceSetting {

    public class Data {

        public String role;

        public anonymous_setting anonymous_setting;

        public device_setting device_setting;

        public class anonymous_setting
        {
            public int anonymous_flg;
            public String anonymous_label;
        }

        public class device_setting
        {
            public String default_mic_mute;
            public String default_speaker_mute;
            public String default_camera_mute;
            public int change_mic_mute;
            public int change_speaker_mute;
            public int change_camera_mute;
        }
    }

    @SerializedName("status")
    public String status;

    public Data data;
}
