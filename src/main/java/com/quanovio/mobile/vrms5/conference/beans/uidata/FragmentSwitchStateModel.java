/*
 * Remembers in static flags which optional panels are open (whiteboard, video, chat and quick
 * survey), so the state outlives a fragment being rebuilt. The setters are instance methods, but
 * they write the shared static fields. A value set through any instance is therefore what every
 * static getter returns.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

/**
 * Fragmentのオプション機能電機状態
 * 
 */
public class FragmentSwitchStateModel {
	
  /*一時的に値を保存しておくもの。Fragmentが変形した時に情報を保持するためのフラグ*/

  //白板フラグメント
  private  static  boolean openWhiteBoardFragment;
  //ビデオフラグメント
  private  static  boolean openVideoFragment;
  //チャットフラグメント
  private  static  boolean openChatFragment;
  //クイックエンケート
  private  static  boolean openQuickEnquateFragment;
  
  /**
   * Holds no state of its own, because every flag lives in a static field that is false until set.
   */
  public  FragmentSwitchStateModel() {
	  
  }

  
  public static boolean  isOpenVideoFragment(){
	 return  openVideoFragment;
  }
  
  public static boolean  isOpenChatFragment(){
		 return  openChatFragment;
  }
  
  public static boolean  isOpenWhiteBoardFragment(){
		 return  openWhiteBoardFragment;
  }
  
  public static boolean isOpenQuickEnquateFragment(){
	  return openQuickEnquateFragment;
  }
  
  public void setOpenQuickEnquateFragment(boolean value){
	  openQuickEnquateFragment = value;
  }
  
  public void setOpenVideoFragment(boolean value){
	  openVideoFragment =  value;
  }
  
  public void setOpenChatFragment(boolean value){
	  openChatFragment =  value;
  }
  
  public void setOpenWhiteBoardFragment(boolean value){
	  openWhiteBoardFragment =  value;
  }

	
  
}
