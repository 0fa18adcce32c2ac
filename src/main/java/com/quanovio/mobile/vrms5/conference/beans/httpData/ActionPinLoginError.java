/*
 * Maps the error response of a PIN login for Gson: a numeric status, a message and error info with
 * an error code, a method, the echoed request and a list of per-field errors. All fields are
 * private and are filled by Gson through reflection; the class offers getters and no setters, so
 * instances do not change after parsing.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionPinLoginError {

    @SerializedName("status")
    private int status;

    @SerializedName("error_msg")
    private String error_msg;

    @SerializedName("error_info")
    private ErrorInfo error_info;

    public int getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ErrorInfo getError_info() {
        return error_info;
    }

    public class ErrorInfo {

        /**
         * Unlike ActionError, where error_cd is an int, here it is a String, so non-numeric codes
         * parse as well.
         */
        @SerializedName("error_cd")
        private String error_cd;

        @SerializedName("data")
        private Data data;

        @SerializedName("method")
        private String method;

        @SerializedName("request")
        private Request request;

        public String getError_cd() {
            return error_cd;
        }

        public Data getData() {
            return data;
        }

        public String getMethod() {
            return method;
        }

        public Request getRequest() {
            return request;
        }

        /**
         * Echoes the request that failed: the output type, the PIN code sent and the
         * action_pin_login value.
         */
        public class Request {

            @SerializedName("output_type")
            private String output_type;

            @SerializedName("pin_cd")
            private String pin_cd;

            @SerializedName("action_pin_login")
            private String action_pin_login;

            public String getAction_pin_login() {
                return action_pin_login;
            }

            public String getPin_cd() {
                return pin_cd;
            }

            public String getOutput_type() {
                return output_type;
            }
        }

        public class Data {

            @SerializedName("errors")
            private List<Errors> errors;

            public List<Errors> getErrors() {
                return errors;
            }

            /**
             * Private, so only code inside ActionPinLoginError can refer to this type or call its
             * getters directly.
             */
            private class Errors
            {
                @SerializedName("field")
                private String field;

                @SerializedName("err_cd")
                private String err_cd;

                @SerializedName("err_msg")
                private String err_msg;

                public String getField() {
                    return field;
                }

                public String getErr_cd() {
                    return err_cd;
                }

                public String getErr_msg() {
                    return err_msg;
                }
            }
        }
    }
}
