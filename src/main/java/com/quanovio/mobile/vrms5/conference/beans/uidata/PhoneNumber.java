/*
 * Plain pair of a number type code and its text.
 */
package com.quanovio.mobile.vrms5.conference.beans.uidata;

public class PhoneNumber {
    /** 電話番号の種別 **/
    public int type;
    /** 電話番号 **/
    public String number;
}
