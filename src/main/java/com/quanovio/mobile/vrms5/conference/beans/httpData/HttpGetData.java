/*
 * Holds the outcome of one HTTP GET: the body as JSON text, a separate error code, and the
 * response code.
 */
package com.quanovio.mobile.vrms5.conference.beans.httpData;

public class HttpGetData {
    public String resultJson;
    public int errorCode;
    public int responseCode;

    public HttpGetData(String json, int errorcode, int responsecode) {
        this.resultJson = json;
        this.errorCode = errorcode;
        this.responseCode = responsecode;
        return ;
    }
}
