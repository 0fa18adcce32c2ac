/*
 * Carries one raw video frame: its size, pixel bytes, view priority, source ID, participant URI,
 * media type and display name. Fields are public and each getter returns the field as it is, so a
 * caller that changes the Buffer array changes the bytes every holder of this frame sees.
 */
package com.quanovio.mobile.vrms5.conference.beans.callbackData;

public class VideoRawFrame {

    public int Width;

    public int Height;

    public byte[] Buffer;

    public int ViewPriority;

    public int SourceId;

    public String ParticipantURI;

    public int MediaType;

    public String mDisplayName;

    public VideoRawFrame(){

    }
    /**
     * Stores the buffer reference as given, without copying it or comparing its length with width
     * and height.
     */
    public VideoRawFrame(int width, int height, byte[] buffer, int viewPriority, int sourceid, String participantURI, int mediaType, String displayname){
        this.Width = width;
        this.Height = height;
        this.Buffer = buffer;
        this.ViewPriority = viewPriority;
        this.SourceId = sourceid;
        this.ParticipantURI = participantURI;
        this.MediaType = mediaType;
        this.mDisplayName = displayname;
        return ;
    }

    public int getWidth(){
        return Width;
    }
    public int getHeight(){
        return Height;
    }
    public byte[] getBuffer(){
        return Buffer;
    }
    public int getViewPriority(){
        return ViewPriority;
    }
    public int getSourceId(){
        return SourceId;
    }

    public String getParticipantURI(){
        return ParticipantURI;
    }
    public int getMediaType(){
        return MediaType;
    }
    public String getmDisplayName() { return mDisplayName; }
}
