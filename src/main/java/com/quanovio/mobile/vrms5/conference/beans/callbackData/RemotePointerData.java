package com.quanovio.mobile.vrms5.conference.beans.callbackData;

/**
 * Shared window the user may point at: its participant id (URI with Utils.uriExtract applied)
 * and its size.
 */
public class RemotePointerData {
    public String uri;
    public int width;
    public int height;

    /**
     * This is a plain holder. The constructor stores the three values without any checks.
     */
    public RemotePointerData(String uri, int width, int height) {
        this.uri = uri;
        this.width = width;
        this.height = height;
    }
}
