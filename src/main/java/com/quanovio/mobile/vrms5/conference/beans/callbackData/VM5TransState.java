/*
 * Describes one participant's language state: display name, participant ID, two language codes, a
 * label and a right-to-left flag. It is Serializable with a fixed serialVersionUID, so serialized
 * copies stay readable while the field layout stays compatible. VM5TransStateList and
 * VM5TransStateLogInfo each pair two of these as a from and a to state.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import java.io.Serializable;

public class VM5TransState implements Serializable{

    private static final long serialVersionUID = 3295922401726525599L;
    public String displayname;
    public String participantID;
    public String quanovioCode;
    public String msApiCode;
    public boolean isWritingDirectionRightToLeft = false;
    public String label;

    public VM5TransState(String displayname, String pid, String vcode, String mscode, String label, boolean isWritingDirectionRightToLeftflag) {

        this.displayname = displayname;
        this.participantID = pid;
        this.quanovioCode = vcode;
        this.msApiCode = mscode;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
        this.label = label;
        return ;
    }

    /**
     * Leaves participantID and label null; the setter below writes the same four fields, so it
     * does not set them either.
     */
    public VM5TransState(String displayname, String vcode, String mscode, boolean isWritingDirectionRightToLeftflag) {

        this.displayname = displayname;
        this.quanovioCode = vcode;
        this.msApiCode = mscode;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
        return ;
    }

    public void setVM5TransState(String displayname, String vcode, String mscode, boolean isWritingDirectionRightToLeftflag){
        this.displayname = displayname;
        this.quanovioCode = vcode;
        this.msApiCode = mscode;
        this.isWritingDirectionRightToLeft = isWritingDirectionRightToLeftflag;
    }
}
