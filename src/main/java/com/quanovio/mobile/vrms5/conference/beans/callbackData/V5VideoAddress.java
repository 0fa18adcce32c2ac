/*
 * Describes one video address; the constructor sets all five string fields to empty, so none
 * starts as null.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5VideoAddress {

	public String addressId;
	public String protocol;
	public String name;
	public String sipUserName;
	public String ipAddress;
	
	public V5VideoAddress() {
		addressId = "";
		protocol = "";
		name = "";
		sipUserName = "";
		ipAddress = "";
	}

}
