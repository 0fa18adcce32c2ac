/*
 * Carries one error's code, category, reason and status. The longer constructor adds a
 * description, and an address can be set afterward with setAdress.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class V5ErrorInfo {

    private long V5ErrorCode;  //error code
    private long category;    //category
    private String description;   //description
    private int reason;
    private String status;
    private String adress;

    /**
     * Short form leaves description null; adress stays null until setAdress is called.
     */
    public V5ErrorInfo(long V5ErrorCode,long category  , int reason , String status ){
        this.V5ErrorCode    = V5ErrorCode;
        this.category      = category;
        this.reason      = reason;
        this.status = status;
    }
    /**
     * Same as the short form, plus the description.
     */
    public V5ErrorInfo(long V5ErrorCode,long category  , int reason , String status , String description){
        this.V5ErrorCode    = V5ErrorCode;
        this.category      = category;
        this.reason      = reason;
        this.status      = status;
        this.description = description;
    }

    public long getV5ErrorCode() {
        return V5ErrorCode;
    }
    public long getCategory() {
        return category;
    }
    public int getReason(){
        return reason;
    }
    public String getStatus(){
        return status;
    }
    public void setAdress(String adress){
        this.adress = adress;
    }
    public String getAdress(){
        return adress;
    }
    public String getDescription() {
        return description;
    }
}
