package com.quanovio.mobile.vrms5.conference.beans.callbackData;

/**
 * Every flag is reset to false in the constructor; the object reports nothing until the caller
 * sets flags.
 */
public class V5StreamAlarmInfo {
	/* Reduced quality of sent stream due to low CPU power	*/
	public boolean TxReducedFPSCPU;				//Reduced (frame per second) of sent stream due to low CPU power
	public boolean TxDownSamplingResolutionCPU;//Reduced (resolution) of sent stream due to low CPU power
	
	public boolean CPUUsage;
	public boolean UsingProxy;
	public boolean TxBandWidth;
	
	/*Reduced quality of received streams, either due to lack of bandwidth or CPU power	*/
	public boolean RxSourcesReducedCPU;
	public boolean RxResolutionReducedCPU;
	public boolean RxFPSReducedCPU;
	public boolean RxSourcesReducedBandWidth;
	
	public boolean TxDownSamplingFPSBandWidth;
	public boolean TxDownSamplingResolutionBandWidth;

	public boolean LowPowerCPURxSourcesReduced;
	
	public boolean GUISafeModeEnabled;
	
	public boolean ACDC;
	public boolean PowerSaver;

	/**
	 * Sets each flag to false explicitly, the same value Java fields get by default.
	 */
	public V5StreamAlarmInfo()
	{
		TxReducedFPSCPU = false;
		TxDownSamplingResolutionCPU = false;
		
		CPUUsage = false;
		UsingProxy = false;
		TxBandWidth = false; 		
		
		/*Reduced quality of received streams, either due to lack of bandwidth or CPU power*/
		RxSourcesReducedCPU = false;
		RxResolutionReducedCPU = false;
		RxFPSReducedCPU = false;
		RxSourcesReducedBandWidth = false;
		
		TxDownSamplingFPSBandWidth = false;
		TxDownSamplingResolutionBandWidth = false;		

		ACDC = false;
		PowerSaver = false;
		
		LowPowerCPURxSourcesReduced = false;
		
		GUISafeModeEnabled = false;
	}
}
