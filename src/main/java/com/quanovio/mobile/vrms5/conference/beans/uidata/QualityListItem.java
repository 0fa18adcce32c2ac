/*
 * Quality list row with a title and up/down texts.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

public class QualityListItem {
	
	public String zoneTitle;
	/**
	 * These texts are static, so each constructor call overwrites what every instance reads; the
	 * two-argument constructor leaves the up text as it was.
	 */
	public static String zoneUPText;
	public static String zoneDOWNText;
	public String zone;

	public static boolean enabled;
	
	public QualityListItem(String  _zoneTitle, String _zoneUP,String _zoneDOWN){
		
		zoneTitle = _zoneTitle;
		zoneUPText = _zoneUP;
		zoneDOWNText  = _zoneDOWN;
	}
	
	
	
	public QualityListItem(String  _zoneTitle,String _zoneDOWN){
		
		zoneTitle = _zoneTitle;
		zoneDOWNText  = _zoneDOWN;
	}
	
	
	public boolean isEnabled(){
		return enabled;
	}

}
