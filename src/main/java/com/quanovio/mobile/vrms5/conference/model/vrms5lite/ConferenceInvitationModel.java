/*
 * Holds one shared instance returned by getInstance. Each call to getInstance stores the passed
 * Context in a static field, replacing any earlier one.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import android.content.Context;

/*
 * 会議招待モジュール用に会議情報などを保持するモデルクラス
 */
public class ConferenceInvitationModel {

    private static ConferenceInvitationModel mInstance = new ConferenceInvitationModel();

    private static Context mContext = null;

    public static ConferenceInvitationModel getInstance(Context context) {
        mContext = context;
        return mInstance;
    }
    
    public ConferenceInvitationModel() {
        super();
    }

}
