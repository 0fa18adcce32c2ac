/*
 * Keeps on/off flags for camera, microphone, speaker and remote pointer, each starting false.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

/**
 * Hardwareのオプション情報や、フラグ等
 * 
 */
public class HardIconState {
	
  /**
   * Unlike the other three flags this one is static, so setCameraCheck on any instance changes
   * what isCameraCheck returns everywhere.
   */
  public  static  boolean  cameraCheck = false;
  /**
   * These flags belong to each instance, so each HardIconState keeps its own copy.
   */
  private boolean mikeCheck = false;
  private boolean speakerCheck = false;
  private boolean remotePointerCheck = false;
  
  public  HardIconState() {
	  
  }
  
  public static boolean isCameraCheck(){
	  return cameraCheck ;
  }
  
  public void setCameraCheck(boolean cameraFlag){
	  cameraCheck = cameraFlag;
  }
  
  public boolean isMikeCheck() {
	  return mikeCheck ;
  }
  
  public void setMikeCheck(boolean mikeFlag) {
	  mikeCheck = mikeFlag;
  }
  
  public boolean isSpeakerCheck() {
	  return speakerCheck ;
  }
  
  public void setSpeakerCheck(boolean speakerFlag) {
	  speakerCheck = speakerFlag;
  }
  
  public boolean isRemotePointerCheck() {
	  return remotePointerCheck ;
  }
  
  public void setRemotePointerCheck(boolean remotePointerFlag) {
	  remotePointerCheck = remotePointerFlag;
  }
}
