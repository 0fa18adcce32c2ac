/*
 * Serializable pair of a participant's user name and id, set by the constructor and kept in public
 * fields.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

import java.io.Serializable;

public class ParticipantsListItem implements Serializable{
	

	public String mUserName;
	public String mPid;

	/**
	 * UID
	 */
	private static final long serialVersionUID = -3335740249686001285L;
	
	public ParticipantsListItem(String username,String p_id){
		
		mUserName = username;
		mPid  = p_id;
	}
	
	
  
}
