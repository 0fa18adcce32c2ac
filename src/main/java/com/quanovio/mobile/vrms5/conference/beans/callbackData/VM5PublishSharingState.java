/*
 * Serializable record of a sharing state: display name, participant ID, a type code and a
 * self-sharing flag.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

import java.io.Serializable;

public class VM5PublishSharingState implements Serializable
{
	/**
	 * A fixed ID keeps serialized forms readable as long as the class fields stay the same.
	 */
	private static final long serialVersionUID = 3295922401726525599L;

	public String displayname;
	public String participantID;
	public int type;
	public boolean isSelfSharing;

	public VM5PublishSharingState(String mDisplayName, String mParticipantID, int mType,
			boolean mIsSelfSharing)
	{
		this.displayname = mDisplayName;
		this.participantID = mParticipantID;
		this.type = mType;
		this.isSelfSharing = mIsSelfSharing;
	}
}
