/*
 * Public record of one video view's size, position and title. A second constructor also sets its
 * ID, media type and layout flag.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class MoveData {
    public int w;       //videoview width
    public int h;       //videoview height
    public int x;       //videoview horizontal position
    public int y;       //videoview vertical position
    public String displayname;   //videoview cell title
    public int num;        //videoview ID
    public int mediaType;
    public boolean isInLayout;

    /**
     * Short form: num and mediaType stay 0 and isInLayout stays false.
     */
    public MoveData(int w,int h,int x,int y,String displayname){
        this.w = w;
        this.h = h;
        this.x = x;
        this.y = y;
        this.displayname = displayname;
    }
    /**
     * Takes num first, then the same w, h, x, y order as the short form.
     */
    public MoveData(int num,int w,int h,int x,int y,int mediaType,boolean isInLayout,String displayname){
        this.num = num;
        this.w = w;
        this.h = h;
        this.x = x;
        this.y = y;
        this.mediaType = mediaType;
        this.isInLayout = isInLayout;
        this.displayname = displayname;
    }
}
