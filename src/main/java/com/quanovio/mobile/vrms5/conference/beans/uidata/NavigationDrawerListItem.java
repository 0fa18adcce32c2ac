package com.quanovio.mobile.vrms5.conference.beans.uidata;

/**
 * ナビゲーションドローアーリストのリスト情報　 element と adapter に使用されるデータ
 */
public class NavigationDrawerListItem {

	/**
	 * リスト番号
	 */
	public int mIndex;
	/**
	 * 画像
	 */
	public int mIconRes;

	/**
	 * カウンター（上限99）
	 */
	public static int mCounter =0;
	/**
	 * テキスト
	 */
	public String mTitle;

	/**
	 * Enable
	 */
	public boolean mEnabled = true;
	
	public boolean isVisible = true;
  
	public boolean mIsRecording = false;
	/**
	 * Constructor.
	 * 
	 * @param index
	 *            リスト番号
	 * @param icon
	 *            画像
	 * @param title
	 *            テキスト
	 * @param enable
	 *            enable
	 */
	public NavigationDrawerListItem(int index, int icon, String title, boolean enable) {
		mIndex = index;
		mIconRes = icon;
		mTitle = title;
		mEnabled = enable;
		mCounter = 0;
	}

	/**
	 * Stores count capped at 99, e.g. 120 becomes 99 and 5 stays 5. Negative values pass through
	 * unchanged.
	 */
	public  static int countUp(int count){
	
		mCounter = count;
		if(mCounter >= 99){
		    mCounter = 99;
		}
		return mCounter;
	}

	public  static void clearCount(){
		
		mCounter = 0;
	}
	
}
