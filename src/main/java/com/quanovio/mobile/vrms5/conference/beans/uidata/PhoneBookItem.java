/*
 * Phone book entry with an id, display name, company, position and a list of PhoneNumber entries.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

import java.util.ArrayList;

public class PhoneBookItem {

	/*PhoneBook　List　の基盤となるItem*/
	
	/** 電話帳の id **/
    public String phoneBookId;
    /** 電話帳の表示名 **/
    public String phoneBookDisplayName;
    /** 所属会社 **/
    public String companyName;
    /** 所属先役職 **/
    public String position;
    /** 電話番号のリスト **/
    public ArrayList<PhoneNumber> phoneBookNumBars = new ArrayList<PhoneNumber>();
    /** テレワークList選択可能不可フラグ **/
    public boolean isDisableFlag;
    /**
     * Leaves the id and the name null.
     */
    public PhoneBookItem(){}
    
    /*id と表示名を指定して生成*/
    public PhoneBookItem(String id,String name){
    	phoneBookId = id;
    	phoneBookDisplayName = name;
    };
  
 
   /**
    * Returns true only when the list holds at least one number, and isDisableFlag plays no part.
    */
   public boolean isEnabled(){
	  return phoneBookNumBars.size() != 0 ? true : false;
   }
	 
    
}
