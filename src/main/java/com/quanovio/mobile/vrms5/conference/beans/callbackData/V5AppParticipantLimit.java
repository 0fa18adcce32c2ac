/*
 * Three public int limits, for CPU, bandwidth and user count, each starting at 0.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5AppParticipantLimit {

	public  int cpuLimit;
	
	public  int bandwidthLimit;
	
	public int userLimit;

}
