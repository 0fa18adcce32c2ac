/*
 * Models an error response: a status, a message, and error info holding per-field errors, the
 * echoed request, an int error code and a method. The nested classes are inner, not static, so
 * code creating one directly needs an enclosing ActionError instance.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

import java.util.List;

public class ActionError{
    public int status;
    public String error_msg;
    public ErrInfo error_info;

    public class ErrInfo {
        public List<ErrField> data;
        public ErrRequest request;
        public int error_cd;
        public String method;
    }

    public class ErrField{
        public String err_msg;
        public String enc;
        public String err_cd;
        public String field;
    }

    public class ErrRequest{
        public String enc;
        public String pw;
        public String output_type;
        public String id;
        public String location;
        public String country;
        public String action_login;
        public String lang;
        public String timezone;
    }
}
