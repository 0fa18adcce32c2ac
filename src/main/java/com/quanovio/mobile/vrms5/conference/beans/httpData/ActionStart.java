package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

/**
 * action_start success body: data.token is the volatile token for the conference library.
 */
public class ActionStart {

    @SerializedName("data")
    private Data data;

    /**
     * Null when the response has no data object; the token inside can be null the same way.
     */
    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
