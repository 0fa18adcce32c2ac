/*
 * Public sharing type code and a self-rendering flag, starting at 0 and false.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5SharingState {
	public int type;
	public boolean selfRenderingState;
	
}
