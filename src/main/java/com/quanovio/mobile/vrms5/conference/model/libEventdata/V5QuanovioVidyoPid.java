/*
 * Holds one conference's roster as static state shared by every caller: the participant list, the
 * list of selected or camera-on ids and the camera-on participants derived from the two.
 * addOnPidList replaces the id list, sortTransferParticiPantsList joins it against participantList
 * into cameraOnList, and getDisplayName reads both to name up to four drawing boxes. Call them in
 * that order, since getDisplayName reads whatever cameraOnList the last sort left. clearList
 * resets the lists and sharing fields for a new session.
 */
package com.quanovio.mobile.vrms5.conference.model.libEventdata;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.util.ArrayList;

public class V5QuanovioVidyoPid {
	
	/**
	 * Null until initializeParticiPantsList, addOnPidList or clearList runs; while it is null,
	 * sortTransferParticiPantsList does nothing and getDrawCount returns 0.
	 */
	public static ArrayList<String> onPidList;
	
	public static ArrayList<String> pidList = new ArrayList<String>();
	/**
	 * Rebuilt only by sortTransferParticiPantsList and clearList, so it can be older than
	 * participantList.
	 */
	public static ArrayList<ParticipantData> cameraOnList;
	/**
	 * Element 0 is treated as self by addParticipantList and getDisplayName.
	 */
	public static ArrayList<ParticipantData> participantList= new ArrayList<ParticipantData>();

	
	public static ParticipantData selfInfo;
	public static String selfName = "";
	public static String sharingPid;
	public static String sharingName = "";
	public static boolean isSharing;
	public static ParticipantData legacyID;
	
	/**
	 * Four slots, one per drawing box, set to empty strings by initializeDisplayNames.
	 */
	public static String[] drawDisplayNames;
	
	public static void initializeParticiPantsList(){
		onPidList = new ArrayList<String>();
	}
	
	
	/**
	 * Replaces the whole list rather than appending; each URI passes through Utils.uriExtract so
	 * entries can be compared with participant getId values.
	 */
	public static void addOnPidList(String[] uri){
		onPidList = new ArrayList<String>();
		for (int i = 0; i < uri.length; i++) {
			onPidList.add(Utils.uriExtract(uri[i]));
			
		}
	}
	
	
	
	/**
	 * For each selected id, scans every participant, keeping order by onPidList first. A
	 * participant is added on an id match, or whenever its own id passes Utils.isLegacyPID, so
	 * with three selected ids a legacy participant is added three times.
	 */
	public static void sortTransferParticiPantsList(){
		if (onPidList!=null && participantList!=null) {
			int onPidCount = onPidList.size();
			int participantsCount = participantList.size();
			
			
			cameraOnList= new ArrayList<ParticipantData>();
			for (int i = 0; i < onPidCount; i++) {
				for (int j = 0; j < participantsCount; j++) {
					
					// equals is called on the selected id, so a null participant id does not throw
					// here but is passed to isLegacyPID.
					if (onPidList.get(i).equals(participantList.get(j).getId())) {
						cameraOnList.add(participantList.get(j));
					}else if(Utils.isLegacyPID(participantList.get(j).getId())){
						cameraOnList.add(participantList.get(j));
					}
				}
			}
		}
	}
	
	/**
	 * Returns the display name of the first participant with this id, or "" when none matches or
	 * the list is null.
	 */
	public static String searchParticiPants(String pid){
		String displayname="";
		if (participantList!=null){
			int size = participantList.size();
			for (int j = 0; j < size; j++) {
				if (participantList.get(j).getId().equals(pid)) {
					displayname =participantList.get(j).getDisplayname();
					break;
				}
			}
			return displayname;
		}
		
		return "";
	}
	
	/**
	 * Removes only the first participant with this id and returns true when one was removed.
	 */
	public static boolean removeParticipants(String pid){
		boolean result=false;
		int participantsCount = participantList.size();
		if (participantList!=null){
			for (int i = 0; i < participantsCount; i++) {
				if (participantList.get(i).getId().equals(pid)) {
					participantList.remove(i);
					result = true;
					break;
				}else{
					result = false;
				}
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Appends, then points selfInfo at element 0, so the first participant added stays self;
	 * returns false only when the list is null.
	 */
	public static boolean addParticipantList(ParticipantData pid){
		if (participantList==null) {
			return false;
		}else{
			participantList.add(pid);
			selfInfo = participantList.get(0);
		}
		
		return true;
	}
	
	/**
	 * Removes only the first matching id from pidList; duplicates after it remain.
	 */
	public static boolean removeParticiPantId(String pid){
		boolean result=false;
		if (pidList!=null){
			for (int i = 0; i < pidList.size(); i++) {
				if (pidList.get(i).equals(pid)) {
					pidList.remove(i);
					return  true;
				}
			}
			return false;
		}
		return result;
	}
	
	/**
	 * Returns 0 when either list is null, otherwise 1 plus the selected-id count capped at 4. The
	 * checks run in sequence and each later one overwrites result, so 2 selected ids give 3 and 5
	 * give 4; both participant-count checks set 1, so the participant count does not change the
	 * result.
	 */
	public static int getDrawCount(){
		int pidListsize;
		int result=0;
		if (participantList!=null&&onPidList!=null){
			int size = onPidList.size();
			Dlog.d("onSelectedParticipantsUpdated", String.valueOf(size));
			pidListsize = participantList.size(); 
			if (pidListsize==0){
				Dlog.d("onSelectedParticipantsUpdated", "nobad");
				result=1;
			}
			
			if (pidListsize>0){
				Dlog.d("onSelectedParticipantsUpdated", "PARTICIPANTS_NO_SELF");
				result=1;
			}
			
			if (size>0){
				Dlog.d("onSelectedParticipantsUpdated", "PARTICIPANTS_NO_TWO");
				result=2;
				
			}
			
			if (size>1){
				Dlog.d("onSelectedParticipantsUpdated", "PARTICIPANTS_NO_THREE");
				result=3;
			}
			
			if (size>2){
				Dlog.d("onSelectedParticipantsUpdated", "PARTICIPANTS_NO_FOUR");
				result=4;
			}
		}
		
		return result;
	}
	
	public static void initializeDisplayNames(){
		drawDisplayNames = new String[4];
		drawDisplayNames[0]="";
		drawDisplayNames[1]="";
		drawDisplayNames[2]="";
		drawDisplayNames[3]="";
		
	}
	
	/**
	 * Builds the names for the four drawing boxes: the first participant
	 * (self) first, followed by the participants with their camera on.
	 */
	public static String[] getDisplayName(){
		String[] names= new String[4];
		
		
		// Every case starts all four slots as "" and fills slot 0 from participantList element 0,
		// then slots 1 onward from cameraOnList in order. For example, a draw count of 3 with
		// cameraOnList [A, B, C] gives [self, A, B, ""]. Case 0 is reached only when a list is
		// null, and there it reads the first name only if participantList is non-null and
		// non-empty.
		switch (getDrawCount()) {
		case 0:
			names[0]="";
			names[1]="";
			names[2]="";
			names[3]="";
			
			if(participantList!=null&&participantList.size()!=0){
				if (participantList!=null) {
					if (participantList.get(0)!=null) {
						if (participantList.get(0).getDisplayname()!=null) {
							names[0] = participantList.get(0).getDisplayname();
						}else{
							names[0]="";
						}
					}else{
						names[0]="";
					}
				}else{
					names[0]="";
				}
			}
			break;

		case 1:
			names[0]="";
			names[1]="";
			names[2]="";
			names[3]="";
			
			if(participantList!=null&&participantList.size()!=0){

				if (participantList!=null&&participantList.get(0).getDisplayname()!=null) {
					names[0]  =participantList.get(0).getDisplayname();
				}else{
					names[0]="";
				}
			}else{
				names[0]="";
			}
						
			
			break;
		case 2:
			names[0]="";
			names[1]="";
			names[2]="";
			names[3]="";
			if(participantList!=null&&participantList.size()!=0){
				if (participantList!=null&&participantList.get(0).getDisplayname()!=null) {
					names[0]  =participantList.get(0).getDisplayname();
				}else{
					names[0]="";
				}
				
				if (cameraOnList!=null&&cameraOnList.size()>0&&cameraOnList.get(0).getDisplayname()!=null) {
					names[1]  = cameraOnList.get(0).getDisplayname();
				}else{
					names[1]="";
				}
			}else{
				names[0]="";
			}
			
			break;
		case 3:
			names[0]="";
			names[1]="";
			names[2]="";
			names[3]="";
			if(participantList!=null&&participantList.size()!=0){
				if (participantList!=null&&participantList.get(0).getDisplayname()!=null) {
					names[0]  =participantList.get(0).getDisplayname();
				}else{
					names[0]="";
				}
				
				if (cameraOnList!=null&&cameraOnList.size()>0&&cameraOnList.get(0).getDisplayname()!=null) {
					names[1] = cameraOnList.get(0).getDisplayname();
				}else{
					names[1]="";
				}
				
				if (cameraOnList!=null&&cameraOnList.size()>1&&cameraOnList.get(1)!=null&&cameraOnList.get(1).getDisplayname()!=null) {
					names[2] = cameraOnList.get(1).getDisplayname();
				}else{
					names[2]="";
				}
			}else{
				names[0]="";
			}
			
			break;
		case 4:
			names[0]="";
			names[1]="";
			names[2]="";
			names[3]="";
			if(participantList!=null&&participantList.size()!=0){
				if (participantList!=null&&participantList.get(0).getDisplayname()!=null) {
					names[0] = participantList.get(0).getDisplayname();
				}else{
					names[0]="";
				}
				
				if (cameraOnList!=null&&cameraOnList.size()>0&&cameraOnList.get(0).getDisplayname()!=null) {
					names[1] = cameraOnList.get(0).getDisplayname();
				}else{
					names[1]="";
				}
				if (cameraOnList!=null&&cameraOnList.size()>1&&cameraOnList.get(1).getDisplayname()!=null) {
					names[2] = cameraOnList.get(1).getDisplayname();
				}else{
					names[2]="";
				}
				if (cameraOnList!=null&&cameraOnList.size()>2&&cameraOnList.get(2).getDisplayname()!=null) {
					names[3]=cameraOnList.get(2).getDisplayname();
				}else{
					names[3]="";
				}
			}else{
				names[0]="";
			}
			
			
			
			break;
		default:
			break;
			
		}
		
		return names;
	}
	
	/**
	 * Every path returns the selfName field; the display name read on the last line is not
	 * assigned to anything.
	 */
	public static String getSelfName(){
		
		if (participantList==null) {
			return selfName;
		}else{
			if (participantList.size()==0) {
				return selfName;
			}else if(participantList==null){
				return selfName;
			}
			
		}
		participantList.get(0).getDisplayname();
		return selfName;
	}
	
	
	public static String getSharingDisplayName(){
		return sharingName;
	}
	
	/**
	 * Like removeParticipants, removes the first match only, but rereads the size on each pass and
	 * checks for null before reading it.
	 */
	public static boolean removeParticiPant(String pid){
		boolean result=false;
		if (participantList!=null){
			for (int i = 0; i < participantList.size(); i++) {
				if (participantList.get(i).getId().equals(pid)) {
					participantList.remove(i);
					result = true;
					return result;
				}
				
			}
			
			return result;
		}
		return result;
	}
	
	
	/**
	 * Assigns a new list instead of clearing, so a caller holding the old reference keeps its old
	 * contents.
	 */
	public static void clearPidList(){
			pidList = new ArrayList<String>();
	}
	
	/**
	 * Assigns a new list as well, which leaves selfInfo pointing at the previous first
	 * participant.
	 */
	public static void clearParticipantList(){
			participantList= new ArrayList<ParticipantData>();
	}
	
	
	/**
	 * Logs both list sizes and each name with its id, only when both lists are non-null.
	 */
	public static void getlog(){
		if (cameraOnList!=null&&participantList!=null) {
			Dlog.d("v5vcubelog", String.valueOf("camera  list   size ::"+cameraOnList.size()));
			Dlog.d("v5vcubelog", String.valueOf("入室者   size ::"+participantList.size()));
			for (int i = 0; i < cameraOnList.size(); i++) {
				Dlog.d("v5vcubelog", String.valueOf("camera pid list ::")+cameraOnList.get(i).getDisplayname()+"::"+cameraOnList.get(i).getId());
			}
			
			for (int i = 0; i < participantList.size(); i++) {
				Dlog.d("v5vcubelog", String.valueOf("入室者 pid list ::")+participantList.get(i).getDisplayname()+"::"+participantList.get(i).getId());
			}
		}
		
	}
	
	/**
	 * Resets all four lists, the sharing flag and name, and legacyID; selfInfo, selfName,
	 * sharingPid and drawDisplayNames keep their values.
	 */
	public static void clearList(){
		participantList= new ArrayList<ParticipantData>();
		cameraOnList =new ArrayList<ParticipantData>();
		onPidList = new ArrayList<String>();
		pidList = new ArrayList<String>();
		isSharing = false;
		sharingName="";
		legacyID = null;
	}
	

}
