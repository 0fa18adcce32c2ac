package com.quanovio.mobile.vrms5.conference.v5libCallBack;

/**
 * Device event sink.
 *
 */
public class V5DeviceEventSinkCli {
	/**
	 * Device event sink whose callbacks are all empty, so subclasses override only the
	 * notifications they need.
	 */
	public final static String TAG = "V5DeviceEventSinkCli";
	
	/**
	 * 音声出力デバイス一覧変更通知 
	 * @param changeKind 変更点
	 */
	public void onAudioOutDeviceListChanged(int changeKind) {}
	
	/**
	 * 音声登録デバイス一覧変更通知 
	 * @param changeKind 変更点
	 */
	public void onAudioInDeviceListChanged(int changeKind) {}
	
	/**
	 * ビデオデバイス一覧変更通知 
	 * @param changeKind 変更点
	 */
	public void onVideoDeviceListChanged(int changeKind) {}

	/**
	 * 選択中のシステム音声出力デバイス変更通知
	 */
    public void onSelectedSystemAudioOutDevicesChanged(int connectedIndex){}

    /**
     * 選択中のシステム音声登録デバイス変更通知
     */
	public void onSelectedSystemAudioInDevicesChanged(int connectedIndex){}

}
