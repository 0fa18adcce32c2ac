package com.vidyo.LmiDeviceManager;

import android.hardware.Camera;

/**
 * STAND-IN for the video library's camera capturer (outside code that cannot be had here):
 * getCamera() hands out the camera the capturer holds, opening it on first use.
 */
public class LmiVideoCapturerInternal {

	private static Camera sCamera;

	public static synchronized Camera getCamera() {
		if (sCamera == null) {
			sCamera = Camera.open();
		}
		return sCamera;
	}

	static synchronized void release() {
		if (sCamera != null) {
			sCamera.release();
			sCamera = null;
		}
	}
}
