/*
 * Holds a camera name and index, plus an enabled flag that starts true until setEnable changes it.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

public class CameraListItem {

	public String mCameraName = "";
	public int mIndex ;
	public boolean mEnable = true;


	public CameraListItem(String cameraname, int index){
		mCameraName = cameraname;
		mIndex = index;
	}
	
	public void setEnable(boolean value) {
		mEnable = value;
	}
  
}
