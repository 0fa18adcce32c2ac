package com.vidyo.LmiDeviceManager;

/**
 * STAND-IN for the video library's capturer front (outside code that cannot be had here):
 * pausing the activity lets the camera go.
 */
public class LmiVideoCapturer {

	public static void onActivityPause() {
		LmiVideoCapturerInternal.release();
	}
}
