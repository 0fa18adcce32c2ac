/*
 * Serializable record of one participant for translation selection, holding name, id, a state
 * flag, source and target languages and a VM5TransStateList, all set by the constructor into
 * public fields.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;

import java.io.Serializable;

public class ConferenceTranslationSelectParticipantItem implements Serializable  {


	/**
	 * A fixed serial id keeps serialized instances readable while the class shape stays the same.
	 */
	private static final long serialVersionUID = -6177181646386112972L;
	
	//参加者名
    public String ParticipnatsName;
    //参加者ID
    public String ParticipantsId; 
    //ステータス
    public boolean State;
    public String ToLang;
    public String FromLang;
    
    /**
     * This field is not transient, so a non-null value must itself be serializable for the item to
     * serialize.
     */
    public VM5TransStateList VM5StateList;
      
    /**
     * 	
     * @param ParticipnatsName　参加者名
     * @param pid 参加者のID
     * @param state ステータス
     * @param tolang 翻訳先の言語
     * @param fromLang 話す側の言語
     * @param VM5StateList Jniから受け取るRequestList
     */
    public ConferenceTranslationSelectParticipantItem(String ParticipnatsName, String pid, boolean state, String tolang, String fromLang, VM5TransStateList VM5StateList){
       this.ParticipnatsName = ParticipnatsName;
       this.State =  state;
       this.ToLang =  tolang;
       this.ParticipantsId = pid;
       this.FromLang = fromLang;
       this.VM5StateList  = VM5StateList;
    }
  
 
    
}
