/*
 * Public flag set for a CPU usage status code and which frame-rate, resolution and decode-stream
 * reductions are in effect; all fields default to 0 or false.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5AppCPUWarning {
	
	public int cpuUsageStatus;
	public boolean reducedToThirtyFps;
	public boolean reducedToFifteenFps;
	public boolean reducedToSevenFps;
	public boolean reducedNumberOfDecodeStreams;
	public boolean reducedToHalfResolution;
	public boolean reducedToThreeFourthResolution;
	public boolean reducedToHalfEncodeFps;
	public boolean reducedToHalfEncodeResolution;
	public boolean reducedToThreeFourthEncodeResolution;

}
