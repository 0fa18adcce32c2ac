/*
 * Carries one message with two language codes and a right-to-left writing-direction flag, all set
 * once in the constructor.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5TransMessageRequest {
    public String message;
    public String quanovioCode;
    public String msApiCode;
    /**
     * Package-private, unlike the other fields, so only code in this package can read this flag
     * directly.
     */
    boolean isWritingDirectionRightToLeft = false;
    public VM5TransMessageRequest(String message, String quanovioCode, String msapicode, boolean isWritingDirectionRightToLeft) {
        this.message = message;
        this.quanovioCode = quanovioCode;
        this.msApiCode = msapicode;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeft;
        return ;
    }
}
