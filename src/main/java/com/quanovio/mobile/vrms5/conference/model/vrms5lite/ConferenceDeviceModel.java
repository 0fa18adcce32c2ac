/*
 * Keeps one shared instance, returned by getInstance, that records whether video is muted during a
 * conference.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

/**
 * 会議中のデバイスの状態を保持するモデルクラス
 */
public class ConferenceDeviceModel {

    public static ConferenceDeviceModel mConferenceDeviceModel = new ConferenceDeviceModel();

    public boolean isVideoMute = false; // ビデオミュート

    public static ConferenceDeviceModel getInstance() {
        return mConferenceDeviceModel;
    }

}
