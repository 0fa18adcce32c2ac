/*
 * Hosts the conference video area: eight GlLayout views are inserted in front of the glview frame,
 * and a placeholder image is shown whenever none of them is rendering. Accelerometer and
 * magnetometer readings become an angle (0 portrait, 1 landscape) and an orientation code (0 to
 * 3), which are pushed to the ApplicationJni; a separate proximity listener switches the
 * speakerphone. A long press toggles the action bar and fullscreen, while a double tap opens a
 * control dialog whose callbacks pin, maximize or remove a participant's view. A Handler
 * registered with V5SubscriberEventSink handles share start and stop messages and writes the
 * static sharing fields. The host activity must implement OnFragmentInteractionListener, and
 * onCreateView must create the views before any view method here is called.
 */
package com.quanovio.mobile.vrms5.conference.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.MoveData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ShareDisplay;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VideoRawFrame;
import com.quanovio.mobile.vrms5.conference.model.libEventdata.V5QuanovioVidyoPid;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceBaseDisplayStateControlDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceEventDialog;
import com.quanovio.mobile.vrms5.conference.ui.videoview.GlLayout;
import com.quanovio.mobile.vrms5.conference.util.ConstantModel;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5SubscriberEventSink;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;
import com.vidyo.LmiDeviceManager.LmiVideoCapturer;

public class VidyoFragment extends Fragment implements SensorEventListener,
		GlLayout.GlLayoutTouchListener,GlLayout.GLRenderListener {
	private final static String TAG = "VidyoFragment";
	/**
	 * Written only by the ADDSHARE and REMOVESHARE handler cases; static, so every instance and
	 * other classes see the same value.
	 */
	public static String sharingUrl = "";
	public static String sharingPid = "";
	private ApplicationJni mApp;
	private OnFragmentInteractionListener mListener;
	/**
	 * onPause turns a started camera into a paused one, so cameraPaused records whether the camera
	 * was running when the fragment paused.
	 */
	private boolean cameraStarted = false;
	private boolean cameraPaused = false;
	private boolean doRender = false;
	private SensorManager sensorManager; // 加速度センサー、地磁気センサー管理マネージャ
	private Sensor gSensor; // 加速度センサー
	private Sensor mSensor; // 地磁気センサー
	private Sensor pSensor; // 近接センサー
	private SensorEventListener mProximityListener;
	/**
	 * Reset to 1 on every onCreateView.
	 */
	int usedCamera = 1; // 使用カメラ
	/**
	 * Holds one of the ORIENTATION_ codes, or -1 before any orientation is known, so that the
	 * first sensor reading in a recognised range always differs and is pushed.
	 */
	private int currentOrientation; // 現在の画面向き
	/**
	 * Static and set only by newInstance; the proximity listener and the custom-logo check in
	 * onCreateView read it, so newInstance must have run before the view is created.
	 */
	private static Context mCon;
	public static boolean isSharing = false;
	/**
	 * Static flag copied into every non-shared view by setExpantion.
	 */
	public static boolean isExpansion;
	private boolean isFragmentStop;
	private Vrms5ConferenceAPI mVrms5ConferenceAPI;
	private static Context con;
	/**
	 * True while the action bar is shown; each long press flips it and passes the value before
	 * flipping to the listener.
	 */
	public static boolean longTap = true;// displayLongTapMode
	private Handler mVideoSubscriberHandler;
	/**
	 * Backing field for the lazily created singleton returned by getInstance.
	 */
	private static VidyoFragment mInstance;
	/**
	 * About 57.2958; for example, a pitch of -0.5 rad becomes -28.6, which the int cast truncates
	 * to -28.
	 */
	final float degreePerRadian = (float) (180.0f / Math.PI);

	private GlLayout mFramelayout1;
	private GlLayout mFramelayout2;
	private GlLayout mFramelayout3;
	private GlLayout mFramelayout4;
	private GlLayout mFramelayout5;
	private GlLayout mFramelayout6;
	private GlLayout mFramelayout7;
	private GlLayout mFramelayout8;
	ApplicationJni app;
	private ConferenceBaseDisplayStateControlDialog mConferenceBaseDisplayStateControlDialog;
	private GestureDetector gestureDetector;
	/**
	 * Static: 0 for a portrait configuration and 1 for landscape, set in onCreateView,
	 * onConfigurationChanged and onSensorChanged.
	 */
	public static int angle;
	/**
	 * Last angle pushed to the app from onSensorChanged; it starts at 0, so a portrait reading is
	 * not pushed again there.
	 */
	int currentAngle;
	public final int ORIENTATION_UP = 0;
	public final int ORIENTATION_DOWN = 1;
	public final int ORIENTATION_LEFT = 2;
	public final int ORIENTATION_RIGHT = 3;
	/**
	 * Latest accelerometer and magnetometer samples; each sensor event overwrites only its own
	 * array, so getRotationMatrix always combines the newest reading of each.
	 */
	private float[] mGData = new float[3];
	private float[] mMData = new float[3];
	/**
	 * 4x4 matrices (16 floats), a size getRotationMatrix accepts; mOrientation receives azimuth,
	 * pitch and roll in radians.
	 */
	private float[] mR = new float[16];
	private float[] mI = new float[16];
	private float[] mOrientation = new float[3];
	boolean isWide = false;
	private boolean isWearableDevice;
	/**
	 * Last value passed to remotePointer, reapplied by doubleTapView after the layout changes.
	 */
	private boolean isRemotePointhing;
	private Bitmap mDisplayNameBitmap;
	private ImageView mWatermarkImage;
	private Byte mByte;
	private ConferenceEventDialog mEventDialog;
	FrameLayout mRearentView;
	LinearLayout mNonVideoImageShowArea;
	ImageView mNonVideoImageView;
	/**
	 * Read only by the long-press handler on phones; this class never assigns it.
	 */
	public  static boolean isLandScape;
	/**
	 * Creates a new instance of this fragment and keeps the given context.
	 *
	 * @return A new instance of fragment VidyoFragment.
	 */
	public static VidyoFragment newInstance(String server, String token,
			String version, Context context) {
		// The context goes into static mCon, so the most recent call decides the context used by
		// every instance.
		mCon = context;
		VidyoFragment fragment = new VidyoFragment();
		return fragment;
	}

	public synchronized static VidyoFragment getInstance(String server,
			String username, String password, Context context) {
		// Synchronized lazy singleton: the first call creates the fragment and later calls return
		// that same object; unlike newInstance it leaves mCon untouched.
		if (mInstance == null) {
			mInstance = new VidyoFragment();
		}
		return mInstance;
	}

	public VidyoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment survives activity re-creation and skips onCreate then, which is why
		// onCreateView fetches the API again.
		setRetainInstance(true);
		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(getActivity());
	}

	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(getActivity());

		// attachToRoot is false because the framework attaches the returned view itself.
		rootView = inflater.inflate(R.layout.vrms5_vidyoview, container, false);
		mConferenceBaseDisplayStateControlDialog = new ConferenceBaseDisplayStateControlDialog(
				getActivity());
		mEventDialog = new ConferenceEventDialog(getActivity(), getActivity());

		usedCamera = 1;
		currentOrientation = -1;

		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		pSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// Orientation tracking needs both sensors, since getRotationMatrix combines them; without
		// either, onConfigurationChanged derives the orientation from the display rotation
		// instead.
		if (gSensor != null && mSensor != null) {
			sensorManager.registerListener(this, gSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
			sensorManager.registerListener(this, mSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		if (pSensor != null) {
			// 近接センサリスナー登録
			sensorManager.registerListener(mProximityListener = new SensorEventListener() {
				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}

				@Override
				public void onSensorChanged(SensorEvent event) {
					Dlog.d(TAG, "onSensorChanged PROXIMITY value = "
							+ event.values[0]);
					// アプリのコンテキストを指定する
					AudioManager audioManager = (AudioManager) mCon
							.getSystemService(Context.AUDIO_SERVICE);
					// A reading at or below zero is treated as "near" and routes audio away from
					// the speaker; otherwise the speaker is used unless ConferenceModel reports a
					// plugged headset.
					if (event.values[0] <= 0f) {
						Dlog.d(TAG, "setSpeakerphoneOn false");
						audioManager.setSpeakerphoneOn(false);
					} else {
						if (ConferenceModel.getInstance(mCon).isHeadsetPlug()) {
							Dlog.d(TAG, "setSpeakerphoneOn false");
							audioManager.setSpeakerphoneOn(false);
						} else {
							Dlog.d(TAG, "setSpeakerphoneOn true");
							audioManager.setSpeakerphoneOn(true);
						}
					}
				}
			}, pSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
		mApp = (ApplicationJni) getActivity().getApplication();
		// Registers the share-event Handler on every view creation, replacing the previous
		// registration.
		setVideoSubscriberHandler();

		gestureDetector = new GestureDetector(getActivity(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onDown(MotionEvent e) {
						Dlog.d(TAG, "onDown");

						return true;
					}

					// 長押しでアクションバーと全画面表示を切り替える
					@Override
					public void onLongPress(MotionEvent event) {
						Dlog.d(TAG, "onLongPress");

						// The listener receives longTap before it flips: true means the bars are
						// about to be hidden, false that they are coming back.
						mListener.onGLViewLongPress(longTap);
						if (longTap) {
							// Hiding: action bar off, watermark shown and raised above the video
							// views, window set to fullscreen.
							setActionbarMode(1);
							longTap = false;
							mWatermarkImage.setVisibility(View.VISIBLE);
							mWatermarkImage.bringToFront();
							getActivity()
									.getWindow()
									.addFlags(
											WindowManager.LayoutParams.FLAG_FULLSCREEN);
						} else {
							setActionbarMode(0);
							longTap = true;
							mWatermarkImage.setVisibility(View.INVISIBLE);
							// On phones the fullscreen flag stays set while isLandScape is true;
							// tablets always leave fullscreen when the bars return.
							if (!Utils.isTablet(getActivity())) {
								if(!isLandScape){
									getActivity()
									.getWindow()
									.clearFlags(
											WindowManager.LayoutParams.FLAG_FULLSCREEN);
								}
									
							} else {
								getActivity()
										.getWindow()
										.clearFlags(
												WindowManager.LayoutParams.FLAG_FULLSCREEN);

							}
						}
					}
				});
		
		gLlayoutInitialize();
		String device = android.os.Build.DEVICE.toLowerCase();
		// Wearable devices do not follow the sensor orientation.
		if (ConstantModel.isWearableDevice(device)) {
			// Only isWearableDevice is affected; onSensorChanged still pushes the angle but skips
			// SetOrientation on such devices.
			isWearableDevice = true;
		}
		// onDown returns true so the detector keeps getting the rest of the gesture, which
		// long-press detection needs.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		gestureDetector.setIsLongpressEnabled(true);
		app = (ApplicationJni) getActivity().getApplication();
		mRearentView = (FrameLayout) rootView.findViewById(R.id.glview);
		mWatermarkImage = (ImageView) rootView.findViewById(R.id.quanovio_watermark);
		
		if (ConferenceModel.getInstance(mCon).isCustomLogo()) {
			mWatermarkImage.setImageDrawable(new BitmapDrawable(getResources(),ConferenceModel.getInstance(mCon).getCustomLogoWatermark()));		
		}
		
		// These lookups must precede addView, because addView ends with showVideoNonImage, which
		// uses mNonVideoImageShowArea.
		mNonVideoImageShowArea=(LinearLayout)rootView.findViewById(R.id.non_video_image_area);
		mNonVideoImageView=(ImageView)rootView.findViewById(R.id.non_video_image);
		
		addView(mRearentView);
		Configuration config = getResources().getConfiguration();
		// Portrait sets angle 0 and leaves currentOrientation at -1 without calling
		// SetOrientation; landscape sets angle 1 and uses the API's video direction, or 3
		// (ORIENTATION_RIGHT) when the API returns -1.
		switch (config.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:

			angle = 0;
			app.setAngle(angle);

			isWide = false;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			angle = 1;
			app.setAngle(angle);
			isWide = true;

			if (mVrms5ConferenceAPI.getConferenceVideoDirection() == -1) {
				Dlog.d(TAG, "*** 2");
				currentOrientation = 3;
			} else {
				Dlog.d(TAG, "*** 3");
				currentOrientation = mVrms5ConferenceAPI.getConferenceVideoDirection();
			}
			app.SetOrientation(currentOrientation);

			break;
		default:
			break;
		}
		setConerenceBaseDisplayStateContorolListener();
		return rootView;
	}

	/**
	 * Creates the eight video views and registers this fragment as their listener.
	 */
	public void gLlayoutInitialize() {
		// Each view receives a consecutive integer pair, from (0,1) for the first to (7,8) for the
		// eighth, the shared gesture detector, and this fragment as both touch and render
		// listener, so the callbacks at the end of the file handle events from all eight.
		mFramelayout1 = new GlLayout(getActivity(), 0, 1, gestureDetector);
		mFramelayout1.setBackGroundFrame(0);
		mFramelayout1.setListener(this);
		mFramelayout1.seRendertListener(this);
		
		mFramelayout2 = new GlLayout(getActivity(), 1, 2, gestureDetector);
		mFramelayout2.setBackGroundFrame(0);
		mFramelayout2.setListener(this);
		mFramelayout2.seRendertListener(this);
		
		mFramelayout3 = new GlLayout(getActivity(), 2, 3, gestureDetector);
		mFramelayout3.setBackGroundFrame(0);
		mFramelayout3.setListener(this);
		mFramelayout3.seRendertListener(this);
		
		mFramelayout4 = new GlLayout(getActivity(), 3, 4, gestureDetector);
		mFramelayout4.setBackGroundFrame(0);
		mFramelayout4.setListener(this);
		mFramelayout4.seRendertListener(this);
		
		mFramelayout5 = new GlLayout(getActivity(), 4, 5, gestureDetector);
		mFramelayout5.setBackGroundFrame(0);
		mFramelayout5.setListener(this);
		mFramelayout5.seRendertListener(this);
		
		mFramelayout6 = new GlLayout(getActivity(), 5, 6, gestureDetector);
		mFramelayout6.setBackGroundFrame(0);
		mFramelayout6.setListener(this);
		mFramelayout6.seRendertListener(this);
		
		mFramelayout7 = new GlLayout(getActivity(), 6, 7, gestureDetector);
		mFramelayout7.setBackGroundFrame(0);
		mFramelayout7.setListener(this);
		mFramelayout7.seRendertListener(this);
		
		mFramelayout8 = new GlLayout(getActivity(), 7, 8, gestureDetector);
		mFramelayout8.setBackGroundFrame(0);
		mFramelayout8.setListener(this);
		mFramelayout8.seRendertListener(this);
	}

	/**
	 * Inserts the video views into the parent of the given view, just before it.
	 *
	 * @param v
	 */
	private void addView(View v) 
	{
		Dlog.d(TAG, "addView");
		// v must already have a ViewGroup parent.
		ViewGroup parent = (ViewGroup) v.getParent();

		// Every insertion at v's index shifts v one slot right, so the index is read again each
		// time. With v at 0: view 1 goes to 0 and v moves to 1, view 2 goes to 1 and v moves to 2,
		// and so on, ending with views 1 to 8 in order and v last, drawn above them.
		int index = parent.indexOfChild(v);
		parent.addView(mFramelayout1, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout2, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout3, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout4, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout5, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout6, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout7, index);
		index = parent.indexOfChild(v);
		parent.addView(mFramelayout8, index);
		// Nothing renders yet, so this normally shows the placeholder.
		showVideoNonImage();
	}

	private void glLayoutRelocation(int particiPantsCount, int participantNum) {
	}

	public void calcRenderAreaSize(int particiPantsCount, int participantNum,
			int doubletapTapNum, boolean isDoubleTap) {
	}

	public void setFrame(int particiPantsNum, VideoRawFrame videoRawFrame) {
	}

	public void setDisplayname(int particiPantsNum) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rendering is turned back on only when isFragmentStop is set, and the flag is cleared so
		// later resumes do not repeat it.
		if (isFragmentStop) {
			startDevices();
			isFragmentStop = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The capturer is told about the pause before the camera flags change.
		LmiVideoCapturer.onActivityPause();
		if (cameraStarted) {
			cameraPaused = true;
			cameraStarted = false;
		} else {
			cameraPaused = false;
		}
		// Streams are disabled and then enabled in that order, so they end up enabled after the
		// pause.
		app.DisableAllVideoStreams();
		app.EnableAllVideoStreams();

	}

	@Override
	public void onStop() {
		super.onStop();
		isFragmentStop = false;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the proximity listener when the view goes and nulling the field makes a second
		// call do nothing.
		if (sensorManager != null && mProximityListener != null) {
			sensorManager.unregisterListener(mProximityListener);
			mProximityListener = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Rendering is switched off before the orientation listener is removed.
		stopDevices();
		if (sensorManager != null) {
			// Only this fragment's listener is removed here; the proximity listener is removed
			// in onDestroyView.
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement the callback interface; if it does not, the cast
			// fails and is rethrown with a message naming the activity.
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared here, so the long-press handler has no listener once the fragment is detached.
		mListener = null;
	}

	public void startDevices() {
		// Both methods only toggle ConferenceActivity's static render flag.
		ConferenceActivity.isRender=true;
	}

	public void stopDevices() {
		ConferenceActivity.isRender=false;
	}

	/**
	 * Within this class only onGLViewLongPress is invoked, from the long-press handler.
	 */
	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);

		public void onVideoViewResize(int width, int height);

		public void onGLViewLongPress(boolean isLongTap);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Dlog.d(TAG, "Configuration changed being handled.");
		
		// Runs only when the sensor pair is unavailable. Rotation maps to (angle, orientation): 0
		// gives (0, UP=0), 90 gives (1, RIGHT=3), 180 gives (0, DOWN=1), 270 gives (1, LEFT=2);
		// other values leave both unchanged.
		if((gSensor == null) || (mSensor == null))
		{
			Display disp = getActivity().getWindowManager().getDefaultDisplay();
			switch (disp.getRotation()) {
			case Surface.ROTATION_0:
				angle = 0;
				currentOrientation = 0;
				break;
			case Surface.ROTATION_90:
				angle = 1;
				currentOrientation = 3;
				break;
			case Surface.ROTATION_180:
				angle = 0;
				currentOrientation = 1;
				break;
			case Surface.ROTATION_270:
				angle = 1;
				currentOrientation = 2;
				break;
			default:
				break;
			}			
			
			app.setAngle(angle);
			app.SetOrientation(currentOrientation);
		}
		
	}

    // *********************************************************
    //                 SensorEventListener
    // *********************************************************
    
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] data;
        // Starting from the current value means a tilt inside the dead zones keeps the previous
        // orientation.
        int newOrientation = currentOrientation;

        // センサーの値を取得
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                data = mGData;
                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                data = mMData;
                break;

            // Other sensor types are ignored; the proximity sensor has its own listener.
            default:
                return;
        }
        for (int i = 0; i < 3; i++) {
            data[i] = event.values[i];
        }
        Activity activity = getActivity();
        if (activity != null) {
            // getRotationMatrix returns false when the readings give no usable matrix, such as a
            // near-zero gravity vector, and then nothing is updated.
            Boolean ret = SensorManager.getRotationMatrix(mR, mI, mGData, mMData);
            if (ret == true) {
                SensorManager.getOrientation(mR, mOrientation);

                //****** for video orientation *******
                Configuration config = getResources().getConfiguration();
                switch (config.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    	angle = 0;
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                	angle = 1;
                    break;
                default:
                    break;
                }
                
                if (angle != currentAngle){
                	currentAngle = angle;
                	app.setAngle(angle);
                }
                
                //check if the hardkeyboard is hidden
                boolean hardKeyboardOrientFix = false;
                // With a hidden hard keyboard every result is shifted one step: UP becomes LEFT,
                // DOWN becomes RIGHT, RIGHT becomes UP and LEFT becomes DOWN.
                if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES){
                	hardKeyboardOrientFix = true;
                }
                
                //check if the device is widen
                int pitch = (int)(mOrientation[1] * degreePerRadian);
                int roll = (int)(mOrientation[2] * degreePerRadian);
                if (pitch < -20){ // Normal orientation 
                	isWide = false;
                	if (hardKeyboardOrientFix)
                		newOrientation = ORIENTATION_LEFT; 
                	else 
                		newOrientation = ORIENTATION_UP;
                }else if (pitch > 20){ // Upside down
                	isWide = false;
                	if (hardKeyboardOrientFix)
                		newOrientation = ORIENTATION_RIGHT; 
                	else 
                		newOrientation = ORIENTATION_DOWN;
                }else if (roll < -20 && roll > -160){ // Tilted to right with approx. 90 degrees
                	isWide = true;
                	if (hardKeyboardOrientFix)
                		newOrientation = ORIENTATION_UP; 
                	else 
                		newOrientation = ORIENTATION_RIGHT;
                }else if (roll > 20 && roll < 160){ // Tilted to left with approx. 90 degrees
                	isWide = true;
                	if (hardKeyboardOrientFix)
                		newOrientation = ORIENTATION_DOWN; 
                	else 
                		newOrientation = ORIENTATION_LEFT;
                }
                
                // currentOrientation is updated even on wearables; only the call to the app is
                // skipped there.
                if (newOrientation != currentOrientation) {
                	currentOrientation = newOrientation;
                	
                	if (!isWearableDevice){
                		app.SetOrientation(newOrientation);
                	}
                }
                
            }
        }
    }    
    
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void setActionbarMode(int mode) {
		// The host must be an ActionBarActivity; any mode other than 0 or 1 does nothing.
		ActionBarActivity actionBarActivity = (ActionBarActivity) getActivity();
		ActionBar mActionBar = actionBarActivity.getSupportActionBar();
		switch (mode) {
		case 0:// Visible
			mActionBar.show();
			break;
		case 1:// Invisible
			mActionBar.hide();
			break;
		}
	}

	/**
	 * Applies isExpansion to every view that is not the shared view.
	 */
	public void setExpantion() {
		if(!mFramelayout1.isSharedView())	mFramelayout1.setExpantion(isExpansion);
		if(!mFramelayout2.isSharedView())	mFramelayout2.setExpantion(isExpansion);
		if(!mFramelayout3.isSharedView())	mFramelayout3.setExpantion(isExpansion);
		if(!mFramelayout4.isSharedView())	mFramelayout4.setExpantion(isExpansion);
		if(!mFramelayout5.isSharedView())	mFramelayout5.setExpantion(isExpansion);
		if(!mFramelayout6.isSharedView())	mFramelayout6.setExpantion(isExpansion);
		if(!mFramelayout7.isSharedView())	mFramelayout7.setExpantion(isExpansion);
		if(!mFramelayout8.isSharedView())	mFramelayout8.setExpantion(isExpansion);
	}

	/**
	 * Vidyo side showme event Method
	 * 
	 * @param vm5SelfViewRenderingType
	 */
	public void setShowSelfView(int vm5SelfViewRenderingType) {
		// Forwards the rendering type unchanged to the application.
		mApp.setSelfViewRenderingRawFrame(vm5SelfViewRenderingType);
	}

	/**
	 * Vidyo side show displaymae event method
	 * 
	 * @param show
	 */
	public void setDisplaynameVisivility(boolean show) {
		// The same visibility goes to all eight views, GONE when hidden so the name takes no
		// space.
		if(!show){
			mFramelayout1.setDisplayNameVisibility(View.GONE);
			mFramelayout2.setDisplayNameVisibility(View.GONE);
			mFramelayout3.setDisplayNameVisibility(View.GONE);
			mFramelayout4.setDisplayNameVisibility(View.GONE);
			mFramelayout5.setDisplayNameVisibility(View.GONE);
			mFramelayout6.setDisplayNameVisibility(View.GONE);
			mFramelayout7.setDisplayNameVisibility(View.GONE);
			mFramelayout8.setDisplayNameVisibility(View.GONE);	
		}else{
			mFramelayout1.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout2.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout3.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout4.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout5.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout6.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout7.setDisplayNameVisibility(View.VISIBLE);
			mFramelayout8.setDisplayNameVisibility(View.VISIBLE);	
		}
	}

	/**
	 * remotepointer on the shared view
	 * 
	 * @param isRemotepointer
	 */
	public void remotePointer(boolean isRemotepointer) {
		isRemotePointhing=isRemotepointer;
		
		// Width and height are passed as zero.
		int w = 0, h = 0;
		
		// Only the first shared view in order 1 to 8 gets the pointer; if none is shared, the flag
		// is stored and nothing else changes.
		if (mFramelayout1.isSharedView()) {
			mFramelayout1.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		} else if(mFramelayout2.isSharedView()){
			mFramelayout2.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout3.isSharedView()){
			mFramelayout3.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout4.isSharedView()){
			mFramelayout4.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout5.isSharedView()){
			mFramelayout5.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout6.isSharedView()){
			mFramelayout6.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout7.isSharedView()){
			mFramelayout7.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}else if(mFramelayout8.isSharedView()){
			mFramelayout8.setRemotePointer(isRemotepointer,
					R.drawable.vrms5_icon_pointer_control, w, h);
		}
	}

	public int getCurrentOrientation() {
		return currentOrientation;
	}

	public void setFrontCamera(boolean isFront) {
		// Only the first top view in order 1 to 8 is updated.
		if(mFramelayout1.isTopView()){
			mFramelayout1.setFrontCamera(isFront);
		}else if(mFramelayout2.isTopView()){ 
			mFramelayout2.setFrontCamera(isFront);
		}else if(mFramelayout3.isTopView()){ 
			mFramelayout3.setFrontCamera(isFront);
		}else if(mFramelayout4.isTopView()){ 
			mFramelayout4.setFrontCamera(isFront);
		}else if(mFramelayout5.isTopView()){ 
			mFramelayout5.setFrontCamera(isFront);
		}else if(mFramelayout6.isTopView()){ 
			mFramelayout6.setFrontCamera(isFront);
		}else if(mFramelayout7.isTopView()){ 
			mFramelayout7.setFrontCamera(isFront);
		}else if(mFramelayout8.isTopView()){ 
			mFramelayout8.setFrontCamera(isFront);
		}
	}

	/**
	 * Stored by onDoubleTap and passed into calcRenderAreaSize by the ADDSHARE case.
	 */
	public int doubletapTapNum;
	public boolean isDoubleTap;

	@Override
	public void onDoubleTap(int participantNum, boolean isDoubletap,
			GlLayout gllayout, FrameLayout.LayoutParams gllayoutparams) {
		this.isDoubleTap = isDoubletap;
		doubletapTapNum = participantNum;
		// fix_f and rejct_f use the same test and are false for a top or shared view; maxsize_f is
		// false when exactly one view is rendering. Example: three rendering views and a tap on an
		// ordinary one gives true, true, true.
		boolean fix_f = true;

		if (gllayout.isTopView() || gllayout.isSharedView() ) {
			fix_f = false;
		}

		boolean maxsize_f = true;
		if (getVisiblesGlViewCount() == 1) {
			maxsize_f = false;
		}

		boolean rejct_f = true;
		if (gllayout.isTopView() || gllayout.isSharedView()) {
			rejct_f = false;
		}

		mConferenceBaseDisplayStateControlDialog.show(gllayout, fix_f,
				maxsize_f, rejct_f);
		Dlog.d(TAG, String.valueOf("matiching_count:"+ getVisiblesGlViewCount()));
	}

	/**
	 * 1台の画面に変更するため他のVIEWを非表示にする
	 * 
	 * @param gllayout
	 */
	private void doubleTapGoneView(GlLayout gllayout) {
		gllayout.setVisibility(View.GONE);
	}

	/**
	 * ダブルタプチェック
	 * 
	 * @param isDoubleTap
	 * @param glLayout
	 */
	private void doubleTapView(boolean isDoubleTap, GlLayout glLayout) {
		Dlog.d("doubletap_frag", String.valueOf(isDoubleTap));
		// The first view equal to glLayout is handled. Maximizing sizes it to the full video area
		// at (0,0) and hides the other seven; restoring goes through setViseblesView.
		if (mFramelayout1.equals(glLayout)) {
			if (isDoubleTap) {
				mFramelayout1.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,ConferenceActivity.mVideoViewHeight, 0, 0);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);

			} else {
				setViseblesView();
			}
		} else if (mFramelayout2.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout2.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);
				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout3.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout3.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);

				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout4.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout4.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);

				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout5.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout5.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);


				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout6.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout6.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);

				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout7);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout7.equals(glLayout)) {

			if (isDoubleTap) {
				mFramelayout7.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);

				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout8);
			} else {
				setViseblesView();
			}
		} else if (mFramelayout8.equals(glLayout)) {
			if (isDoubleTap) {
				mFramelayout8.setGLlayoutMoveParams(ConferenceActivity.mVideoViewWidth,
						ConferenceActivity.mVideoViewHeight, 0, 0);

				doubleTapGoneView(mFramelayout1);
				doubleTapGoneView(mFramelayout2);
				doubleTapGoneView(mFramelayout3);
				doubleTapGoneView(mFramelayout4);
				doubleTapGoneView(mFramelayout5);
				doubleTapGoneView(mFramelayout6);
				doubleTapGoneView(mFramelayout7);
			} else {
				setViseblesView();
			}
		}
		// The pointer is reapplied because the shared view's size or visibility may have just
		// changed.
		remotePointer(isRemotePointhing);
	}

	/**
	 * ダブルタップで非表示のVIEWを解除
	 */
	private void setViseblesView() {
		MoveData mvd;
		// Only views reporting isRenderMatcing become visible again, each returned to its saved
		// MoveData geometry when one exists; views that are not matching keep their current
		// visibility, so one hidden by a double tap stays GONE.
		if(mFramelayout1.isRenderMatcing()){
			mFramelayout1.setVisibility(View.VISIBLE);	
			mvd=mFramelayout1.getMoveData();
			if(mvd!=null)
			{mFramelayout1.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
		}
		if(mFramelayout2.isRenderMatcing()){  
					mFramelayout2.setVisibility(View.VISIBLE);	
					mvd=mFramelayout2.getMoveData();
					if(mvd!=null)
					{mFramelayout2.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
			
		if(mFramelayout3.isRenderMatcing()){  
					mFramelayout3.setVisibility(View.VISIBLE);	
					mvd=mFramelayout3.getMoveData();
					if(mvd!=null)
						{mFramelayout3.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
		if(mFramelayout4.isRenderMatcing()){  
					mFramelayout4.setVisibility(View.VISIBLE);	
					mvd=mFramelayout4.getMoveData();
					if(mvd!=null)
						{mFramelayout4.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
		if(mFramelayout5.isRenderMatcing()){  
					mFramelayout5.setVisibility(View.VISIBLE);	
					mvd=mFramelayout5.getMoveData();
					if(mvd!=null)
						{mFramelayout5.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
		if(mFramelayout6.isRenderMatcing()){  
					mFramelayout6.setVisibility(View.VISIBLE);	
					mvd=mFramelayout6.getMoveData();
					if(mvd!=null)
						{mFramelayout6.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
		if(mFramelayout7.isRenderMatcing()){  
					mFramelayout7.setVisibility(View.VISIBLE);	
					mvd=mFramelayout7.getMoveData();
					if(mvd!=null)
						{mFramelayout7.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
		if(mFramelayout8.isRenderMatcing()){  
					mFramelayout8.setVisibility(View.VISIBLE);	
					mvd=mFramelayout8.getMoveData();
					if(mvd!=null)
						{mFramelayout8.setGLlayoutMoveParams(mvd.w, mvd.h, mvd.x, mvd.y);}
				}
	}

	public void clearVideoTextureScaleMap() {
		// Called after a share starts or stops, so every view recomputes its scaling.
		mFramelayout1.clearVideoTextureScaleMap();
		mFramelayout2.clearVideoTextureScaleMap();
		mFramelayout3.clearVideoTextureScaleMap();
		mFramelayout4.clearVideoTextureScaleMap();
		mFramelayout5.clearVideoTextureScaleMap();
		mFramelayout6.clearVideoTextureScaleMap();
		mFramelayout7.clearVideoTextureScaleMap();
		mFramelayout8.clearVideoTextureScaleMap();
	}

	/**
	 * Shows the non-video image when no view is rendering.
	 */
	public void showVideoNonImage(){
		// The placeholder appears only when none of the eight views reports isRenderMatcing; a
		// single matching view hides it.
		if (mFramelayout1.isRenderMatcing() == false && mFramelayout2.isRenderMatcing() == false &&
			mFramelayout3.isRenderMatcing() == false && mFramelayout4.isRenderMatcing() == false &&
			mFramelayout5.isRenderMatcing() == false && mFramelayout6.isRenderMatcing() == false &&
			mFramelayout7.isRenderMatcing() == false && mFramelayout8.isRenderMatcing() == false) 
		{
			mNonVideoImageShowArea.setVisibility(View.VISIBLE);
		}else{
			mNonVideoImageShowArea.setVisibility(View.GONE);
		}
	}

	public void setConerenceBaseDisplayStateContorolListener() {
		mConferenceBaseDisplayStateControlDialog.setListener(new ConferenceBaseDisplayStateControlDialog.ConferenceBaseDisplayStateControlListener() {
			@Override
			public void onParticipantsFix(GlLayout gllayout,
					boolean isfix) {
				// Toggles the pin. A fixed view is released and loses its pin; otherwise it is
				// fixed and gets a pin image unless it is the top view, and chekcPinningView then
				// clears the pins on all other views so at most one shows a pin.
				if(mApp.isRenderFix(gllayout.getmParticipantsNum())){
					mApp.frameFixedRequest(gllayout.getmParticipantsNum(), false);
					gllayout.removePinImage();
					gllayout.setPinning(false);
				}else{
					mApp.frameFixedRequest(gllayout.getmParticipantsNum(), true);
					if(!gllayout.isTopView()){
						gllayout.setPinImage();
						gllayout.setPinning(true);	
					}
					chekcPinningView(gllayout);
				}
			}
			@Override
			public void onMaxDisplaySize(GlLayout gllayout,
					boolean ismaxsize) {
				// The view is marked for a size change and given the flag before doubleTapView
				// resizes or restores the layout.
				gllayout.setRenderChangeSize();
				gllayout.setMaxsize(ismaxsize);
				doubleTapView(ismaxsize,gllayout);
			}

			@Override
			public void onRejectParticipants(GlLayout gllayout) {
				// The dialog reads its mode and target from static setters, so both must be set
				// before show.
				ConferenceEventDialog.setEvetDialogSelect("KICKCONFRIM");
				ConferenceEventDialog.setPid(gllayout.getParticipantURI(),gllayout.getDisplayName());
				mEventDialog.show();
			}
		});
	}

	public void chekcPinningView(GlLayout gllayout){
		// Views are compared with equals; every view except the given one loses its pin image and
		// pinning flag.
		if(!mFramelayout1.equals(gllayout)){
			mFramelayout1.removePinImage();
			mFramelayout1.setPinning(false);
		}
		if(!mFramelayout2.equals(gllayout)){
			mFramelayout2.removePinImage();
			mFramelayout2.setPinning(false);
		}
		if(!mFramelayout3.equals(gllayout)){
			mFramelayout3.removePinImage();
			mFramelayout3.setPinning(false);
		}
		if(!mFramelayout4.equals(gllayout)){
			mFramelayout4.removePinImage();
			mFramelayout4.setPinning(false);
		}
		if(!mFramelayout5.equals(gllayout)){
			mFramelayout5.removePinImage();
			mFramelayout5.setPinning(false);
		}
		if(!mFramelayout6.equals(gllayout)){
			mFramelayout6.removePinImage();
			mFramelayout6.setPinning(false);
		}
		if(!mFramelayout7.equals(gllayout)){
			mFramelayout7.removePinImage();
			mFramelayout7.setPinning(false);
		}
		if(!mFramelayout8.equals(gllayout)){
			mFramelayout8.removePinImage();
			mFramelayout8.setPinning(false);
		}

	}
	/**
	 * check now rendering view ex 'Participants(n)' it is now n View rendring now
	 * @return
	 */
	public int getVisiblesGlViewCount() {
		// Counts views that report isRenderMatcing (0 to 8), not views that are currently visible;
		// onDoubleTap uses it to decide whether maximizing is offered.
		int gcount = 0;
		if (mFramelayout1.isRenderMatcing()){
			gcount = gcount+1;
		}
		if (mFramelayout2.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout3.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout4.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout5.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout6.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout7.isRenderMatcing())
			gcount = gcount+1;
		if (mFramelayout8.isRenderMatcing())
			gcount = gcount+1;
		return gcount;
	}

	public void setVideoSubscriberHandler() {
		// The no-argument Handler binds to the looper of the thread that creates it, the main
		// thread when called from onCreateView.
		mVideoSubscriberHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				// ADDSHARE starts watching a share: the URI and pid are stored in the static
				// fields before the render area is recalculated and the texture scales are
				// cleared.
				case Constants.ADDSHARE:
					Dlog.d(TAG, "vidyoFragment_addshare");
					// msg.obj must be a ShareDisplay; the pid is derived from its URI, and the
					// sharer's name is looked up by that pid.
					ShareDisplay sd = (ShareDisplay) msg.obj;
					mApp.startWatchShared(sd.getUri());
					sharingUrl = sd.getUri();
					sharingPid = Utils.uriExtract(sd.getUri());
					isSharing = true;
					V5QuanovioVidyoPid.isSharing = true;
					V5QuanovioVidyoPid.sharingName = V5QuanovioVidyoPid
							.searchParticiPants(sharingPid);
					calcRenderAreaSize(5, V5QuanovioVidyoPid.getDrawCount(), doubletapTapNum,isDoubleTap);
					clearVideoTextureScaleMap();
					break;
				case Constants.REMOVESHARE:
					Dlog.d(TAG, "vidyoFragment_REMOVESHARE");
					// REMOVESHARE clears the share; isSharing in this class stays true, and only
					// V5QuanovioVidyoPid.isSharing is reset.
					sharingPid = "";
					sharingUrl = "";
					V5QuanovioVidyoPid.isSharing = false;
					// The current draw count is passed for both counts, and the double-tap state
					// is forced to false.
					calcRenderAreaSize(V5QuanovioVidyoPid.getDrawCount(),
							V5QuanovioVidyoPid.getDrawCount(), doubletapTapNum, false);
					clearVideoTextureScaleMap();					
					break;
				case Constants.ADDRENDER:
					// ADDRENDER only logs.
					Dlog.d(TAG, "vidyoFragment_ADDRENDER");
					break;
				}
			}
		};
		// From here on, share events reach this handler.
		V5SubscriberEventSink.setHandler(mVideoSubscriberHandler);
	}
	@Override
	public void onMatching(GlLayout view) {
		// A view that starts matching may be the first one, so the placeholder is checked again.
		view.logTes();
		showVideoNonImage();
	}
	@Override
	public void doubleTapDisPoseRender(FrameLayout view) {
		// Disposing a view's render while double-tapped restores the other matching views.
		setViseblesView();
	}
	@Override
	public void disPoseRender(FrameLayout view) {
		// The control dialog is closed so it cannot act on a view whose render has been disposed.
		showVideoNonImage();
		mConferenceBaseDisplayStateControlDialog.dismiss();
	}

}
