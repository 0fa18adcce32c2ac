/*
 * Holds a participant's display name and id behind getters and setters. The constructor sets both
 * values, and the setters can replace them later.
 */
package com.quanovio.mobile.vrms5.conference.beans.webSocketData;

public class ParticipantsData {
	
	private String display_name;
	private String participant_id;
	
	public ParticipantsData(String display_name,String id){
		super();
	    this.display_name = display_name;
	    this.participant_id = id;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getParticipant_id() {
		return participant_id;
	}

	public void setParticipant_id(String participant_id) {
		this.participant_id = participant_id;
	}
	
}
