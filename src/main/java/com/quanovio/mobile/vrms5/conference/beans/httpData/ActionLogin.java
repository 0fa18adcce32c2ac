/*
 * Gson target for the login reply, filled by reflection through the SerializedName keys, with no
 * setters. UserInfo and MemberInfo mirror the nested user_info and member_info objects. Any key
 * absent from the reply leaves its field null, so a chain such as
 * getData().getUser_info().getUser_id() can meet null at each level.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

/**
 * action_login success body: data holds the session, the account type and the user and member
 * the account belongs to.
 */
public class ActionLogin {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("session")
        private String session;

        /**
         * type is kept as the raw string from the reply; nothing in this class interprets it.
         */
        @SerializedName("type")
        private String type;

        @SerializedName("user_info")
        private UserInfo user_info;

        @SerializedName("member_info")
        private MemberInfo member_info;

        public String getSession() {
            return session;
        }

        public String getType() {
            return type;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public MemberInfo getMember_info() {
            return member_info;
        }

        /**
         * Only user_id and user_name are read from user_info; any other keys in that object are
         * ignored.
         */
        public class UserInfo {

            @SerializedName("user_id")
            private String user_id;

            @SerializedName("user_name")
            private String user_name;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }
        }

        /**
         * Only member_id and member_name are read from member_info; any other keys in that object
         * are ignored.
         */
        public class MemberInfo {

            @SerializedName("member_id")
            private String member_id;

            @SerializedName("member_name")
            private String member_name;

            public String getMember_id() {
                return member_id;
            }

            public String getMember_name() {
                return member_name;
            }
        }
    }
}
