/*
 * Holds one view rectangle as x, y, width and height in slots 0 to 3 of one array; setSize
 * overwrites it in place and getSize hands out that same array.
 */
package com.quanovio.mobile.vrms5.conference.beans;

public class RendeViewSize {

    private int[] participantsSize = new int[4];

    public int[] getSize(){
        return participantsSize;
    }
    public void setSize(int x,int y,int w,int h){
        participantsSize[0] = x;
        participantsSize[1] = y;
        participantsSize[2] = w;
        participantsSize[3] = h;
    }
}
