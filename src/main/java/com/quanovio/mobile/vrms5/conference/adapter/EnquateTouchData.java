package com.quanovio.mobile.vrms5.conference.adapter;

/**
 * Touch state of the type 2 enquete list, shared by QickEnqueteType2ListAdapter and the screens
 * that show it: mSortNum is the touched answer number, touchPosition its row, isTouchFlag a touch
 * not yet drawn, isResumeTouch a touch already drawn and touchNum the number it was drawn for.
 */
public class EnquateTouchData {

    /**
     * These are static fields, so every adapter and screen in the process reads and writes the
     * same touch state.
     */
    public static int mSortNum = 0;
    public static int touchNum = 0;
    public static int touchPosition = 0;
    public static boolean isTouchFlag = false;
    public static boolean isResumeTouch = false;
}
