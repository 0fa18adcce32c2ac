/*
 * Identifies one participant with two language codes and a right-to-left writing-direction flag,
 * all set once by the constructor.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VM5TransOperateRequest {

    public String participantID;
    public String quanovioCode;
    public String msApiCode;
    /**
     * The false default never survives construction, since the only constructor assigns this
     * field.
     */
    public boolean isWritingDirectionRightToLeft = false;

    public VM5TransOperateRequest(String pid, String vcode, String mscode, boolean isWritingDirectionRightToLeftflag) {

        this.participantID = pid;
        this.quanovioCode = vcode;
        this.msApiCode = mscode;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
        return ;
    }
}
