/*
 * Runs the screen for one video-conference session: it joins the meeting, shows either the video
 * fragment or the chat fragment, and turns native-library callbacks into toasts, dialogs, drawer
 * state and menu icons. onCreate reads the room and user extras, builds the dialogs, adds the
 * video fragment, installs a main-thread handler for the event sinks and starts the join. It then
 * registers one listener object per event type on V5ConferenceEventSinkCli and V5ChatEventSinkCli.
 * Most setup waits for onJoinedConference: audio routing, camera mute, bandwidth display, the
 * navigation drawer and the menu icons. Layout state is shared through static fields here and on
 * VidyoFragment, HardIconState and FragmentSwitchStateModel, so the bar-colour helpers depend on
 * which fragment is open, the orientation and the long-tap flag. Leaving the conference ends in
 * onLeavedConference, which either shows a reason dialog or opens the configured success activity
 * and finishes.
 */
package com.quanovio.mobile.vrms5.conference;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.adapter.TextChatAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.AggragateData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.RemotePointerData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ResultRecordingStatus;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.SendMessage;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppCPUWarning;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5AppParticipantLimit;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ErrorInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5StreamAlarmInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;
import com.quanovio.mobile.vrms5.conference.beans.uidata.FragmentSwitchStateModel;
import com.quanovio.mobile.vrms5.conference.beans.uidata.HardIconState;
import com.quanovio.mobile.vrms5.conference.beans.uidata.NavigationDrawerListItem;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ParticipantsListItem;
import com.quanovio.mobile.vrms5.conference.beans.uidata.TextChatItem;
import com.quanovio.mobile.vrms5.conference.fragment.ChatFragment;
import com.quanovio.mobile.vrms5.conference.fragment.NavigationDrawerFragment;
import com.quanovio.mobile.vrms5.conference.fragment.QuickEnqueteFragment;
import com.quanovio.mobile.vrms5.conference.fragment.VidyoFragment;
import com.quanovio.mobile.vrms5.conference.model.libEventdata.V5QuanovioVidyoPid;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceDeviceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.HttpModel;
import com.quanovio.mobile.vrms5.conference.receiver.BatteryInfoReceiver;
import com.quanovio.mobile.vrms5.conference.receiver.HeadsetPlugReceiver;
import com.quanovio.mobile.vrms5.conference.receiver.VolumeReceiver;
import com.quanovio.mobile.vrms5.conference.receiver.bluetooth.ConferenceBluetoothAudioService;
import com.quanovio.mobile.vrms5.conference.receiver.bluetooth.ConferenceBluetoothManager;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceCameraSwitchDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceInfoDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceParticipantsListDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceRoomExitDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceSettingDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceVideoSettingDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.enquete.ConferenceEnqueteDialogManager;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceErrorDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceEventDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceHintDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.invitation.ConferenceInvitationSelectionDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.translation.ConferenceTranslationDialogManager;
import com.quanovio.mobile.vrms5.conference.ui.progress.LoadingDialog;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.ui.toast.ConferenceInTheNoticeMessageToast;
import com.quanovio.mobile.vrms5.conference.util.ConferenceTimer;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.util.VideoBandWidthSetthing;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ChatEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5EventListener;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;
import com.vidyo.LmiDeviceManager.LmiVideoCapturerInternal;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Besides being the activity, it is the listener that the drawer, the fragments, the settings,
 * video-setting and camera-switch dialogs, and the join timer call back into.
 */
public class ConferenceActivity extends ActionBarActivity
		implements NavigationDrawerFragment.NavigationDrawerCallbacks, VidyoFragment.OnFragmentInteractionListener,
		QuickEnqueteFragment.OnFragmentInteractionListener, ActionBar.OnNavigationListener,
		ConferenceSettingDialog.ConferenceSettingDialogListener,
		ConferenceVideoSettingDialog.ConferenceVideoSettingDialogListener,
		ConferenceTimer.ConferenceTimerCallbacks,
		ConferenceCameraSwitchDialog.ConferenceCameraSwitchDialogListener {
	private static final String TAG = "ConferenceActivity";

	public static boolean isRender;

	/**
	 * Elapsed conference time taken from the conference info on join and on reconnect; the info
	 * dialog's timer is restarted from this value in onResume and when the past-time start
	 * callback fires.
	 */
	public static long pastTime = 0L;

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Used to store the last screen title.
	 */
	private CharSequence mTitle;

	/**
	 * UI関連
	 */
	public static View mActionbar;
	/**
	 * The bar views are static so that the static background helpers can reach them; those helpers
	 * only work after onCreate has looked the views up.
	 */
	public static View mStatusBar;
	public static LinearLayout mLinearLayout;
	private TextView mRecTextView;
	private Display disp;
	private WindowManager wm;
	private Point size = new Point();
	/**
	 * Size of the root layout from the most recent layout pass. showToast uses the width as the
	 * notice toast width.
	 */
	public static int mVideoViewWidth;
	public static int mVideoViewHeight;

	/**
	 * Holds the per-icon on/off flags. The camera flag is read statically through
	 * HardIconState.isCameraCheck() and written directly through HardIconState.cameraCheck, so it
	 * is shared beyond this instance.
	 */
	private HardIconState mHardIconState;

	/**
	 * フラグメント切り替えにより変化するパラメータ
	 */
	private String mUserName = "";
	/**
	 * These launch-intent values are handed to the error and event dialogs so that they can offer
	 * to re-enter the same room.
	 */
	private String mRoomId = "";
	private String mRoomName = "";
	private String mToken = "";
	private String mSession = "";
	private int mMode = 0;
	/**
	 * Tag of the fragment most recently chosen by setFragment. fragmentChange compares it by
	 * identity against the same literals.
	 */
	private String mFragmentTag = null;
	/**
	 * Holds "VIDEOFRAGMENTFRAG" while the chat fragment is shown and "" while video is shown. The
	 * back key reads it to decide whether to return to video.
	 */
	private String flagmentTags = "";

	/**
	 * Stays null until onJoinedConference or a status, reconnect or join callback stores the
	 * server's conference info, so the drawer recording entry does nothing before joining.
	 */
	private V5ConferenceInfo mV5ConferenceInfo;

	ApplicationJni mApp;

	/*
	 * 各会議レイアウトの必要パラメータ
	 */
	private boolean isPinCodeLoginFlag;
	/**
	 * Started by doConferenceStart and canceled once a join succeeds or fails. If it finishes
	 * first, onTimerFinish may show the time-up dialog.
	 */
	ConferenceTimer conferenceTimer;
	private HttpModel mHttpModel;

	private HeadsetPlugReceiver mHeadsetPlugReceiver;

	/*
	 * ショートカットアイコンコントロール
	 */
	private boolean mMikeCheck;
	/**
	 * Requested device states from the launch intent, changed by icon taps. They are also the
	 * argument to the forced-camera, forced-mic and forced-speaker lookups.
	 */
	private boolean mCameraCheck;
	private boolean mSpeakerCheck;
	private boolean mPointerCheck;

	/**
	 * Status codes from Constants that menuIconSetting recomputes from HardIconState before each
	 * icon update.
	 */
	private int mMikeStatsu;
	private int mCameraStatsu;
	private int mSpeakerStatsu;
	private int mPointerStatsu;

	/**
	 * True once the remote party approves pointing; while false, the pointer icon is hidden.
	 */
	private boolean isRemotePointer;
	/**
	 * Whether pointing is currently switched on in the video fragment, set only when approval data
	 * is present.
	 */
	private boolean isRemotePointhing;

	//	画面回転対応
	private boolean mChatFlag;
	/**
	 * Which fragment setFragment chose last. The chat flag also decides in onWindowFocusChanged
	 * whether the navigation bar is hidden.
	 */
	private boolean mVideoFlag;
	private boolean mQuickEnquteFlag;

	private ChatFragment mChatFragment;

	private VidyoFragment mVidyoFragment;
	private QuickEnqueteFragment mQuickEnqueteFragment;

	private Vrms5ConferenceAPI mVrms5ConferenceAPI;

	/*
	 * バージョンコード
	 */
	private final String version_code = "5.0.3";

	/**
	 * Last root size passed to mApp.Resize; used to skip repeat calls when a layout pass leaves
	 * the size unchanged.
	 */
	public int mCurrentDisplayWidth;
	public int mCurrentDisplayHeight;

	ImageView fab;

	private ConferenceEnqueteDialogManager mConferenceEnqueteDialogManager;
	private ConferenceTranslationDialogManager mConferenceDialogManager;

	private Handler message_handler;

	//ConferenceDeviceModel use
	ConferenceDeviceModel mConferenceDeviceModel;
	private FragmentSwitchStateModel mfragmentSwitchState;

	private Dialog mErrorDialog;
	private Dialog mEventDialog;

	//Dialog
	private ConferenceParticipantsListDialog conferenceParticipantsListDialog;
	private ConferenceInfoDialog conferenceInfoDialog;
	private ConferenceSettingDialog conferenceSettingDialog;
	private Dialog conferenceRoomExitDialog;
	ConferenceVideoSettingDialog conferenceVideoSettingDialog;
	private Dialog confarenceHintDialog;
	private ConferenceInvitationSelectionDialog conferenceInvitationSelectionDialog;

	/*
	 * OSのBroadcast受け取り
	 */
	private BroadcastReceiver mVolumeReceiver;
	private BatteryInfoReceiver mBatteryInfoReceiver;
	private ConferenceBluetoothManager mBlueReceiver;

	ConferenceModel mConferenceModel = null;
	private ConferenceCameraSwitchDialog conferenceCameraSwitchDialog;
	/**
	 * Unread chat message count shown on the drawer badge.
	 */
	int mCount = 0;

	/**
	 * Set when the chat fragment is opened, so the next incoming message first resets mCount to
	 * zero.
	 */
	private boolean isCountClearFlag;

	private Vrms5ConferenceAPI.ConferenceDispatchKeyEventListener mConferenceDispatchKeyEventListener = null;

	/**
	 * Set by onDialoutFailed and consumed when the user confirms the dial-out dialog.
	 */
	private boolean isDialOutFailed;

	private ConferenceInTheNoticeMessageToast mNoticeMessageToast;

	LinearLayout mRootView;

	/**
	 * Static switch for all notice toasts, taken from the SP_NOTIFICATION preference on join and
	 * from the settings dialog later. When false, showToast does nothing.
	 */
	public static boolean isNoticeToast = true;

	/**
	 * True between the past-time start and stop callbacks; onResume restarts the info dialog timer
	 * only while it is set.
	 */
	private boolean isPastTime;

	/**
	 * Set after the end-time-over notice, so later status updates stop showing remaining-time
	 * toasts.
	 */
	private boolean isOverTimeFlag;

	/**
	 * Data from the pointing approval callback; remotePointerIconStatus toggles pointing in the
	 * video fragment only when this is non-null.
	 */
	RemotePointerData mRemotePointingData;

	/**
	 * Builds everything in a fixed order: dialog managers, API singletons, views, intent extras,
	 * dialogs, the video fragment, the event handler, then the join request and finally the event
	 * listeners and layout watcher.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Dlog.d(TAG, "onCreate");
//			seting Conference Timer
		conferenceTimer = new ConferenceTimer(80000, 1000);
		// The timer calls back into onTimerFinish on this activity.
		conferenceTimer.setCallbacks(this);
		//画面OFFを回避
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/*
		 * 画面テーマ設定
		 * */
		setContentView(R.layout.vrms5_activity_conference);
		// The root container is both the fragment container and the view whose size drives
		// renderer resizing.
		mRootView = (LinearLayout) findViewById(R.id.conference);

		mConferenceDialogManager = ConferenceTranslationDialogManager.getInstance(this);
		mConferenceDialogManager.createDialog();

		mConferenceEnqueteDialogManager = new ConferenceEnqueteDialogManager(this);
		mConferenceEnqueteDialogManager.createDialog();

		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(this);
		mApp = (ApplicationJni) getApplication();
		mHttpModel = HttpModel.getInstance(getApplicationContext());

		// -1 means no orientation was configured through the API, so the manifest or default
		// orientation is left in place.
		if (mVrms5ConferenceAPI.getConferenceScreenOrientation() != -1) {
			setRequestedOrientation(mVrms5ConferenceAPI.getConferenceScreenOrientation());
		}

		// May be null; dispatchKeyEvent checks for that before forwarding key events.
		mConferenceDispatchKeyEventListener = mVrms5ConferenceAPI.getConferenceDispatchKeyEventListener();

		/*
		* 会議参加中プログレスバー表示
		* */
		ProgressDialogCreate.progressDialogCreateShow(this);
		ProgressDialogCreate.progressDialogChangeText(this, getString(R.string.vrms5_PROGRESS_JOIN_TO_CONFERENCE));

		/*
		 * ActionBarセット
		 */
		ActionBar actionbar = getSupportActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mActionbar = findViewById(R.id.actionbar);
		mStatusBar = findViewById(R.id.status_bar);
		mLinearLayout = (LinearLayout) findViewById(R.id.actionbar_area);

		/*
		 * Statsubar Space
		 */
		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		disp = wm.getDefaultDisplay();
		disp.getSize(size);

		// SwitchStatemodel
		mfragmentSwitchState = new FragmentSwitchStateModel();

		mConferenceModel = ConferenceModel.getInstance(this);
		// Marks the shared conference model as in a meeting. The video-mute flag starts cleared
		// and is set again only by beginMuteVideo.
		mConferenceModel.setMeeting(true);
		mConferenceDeviceModel = ConferenceDeviceModel.getInstance();
		mConferenceDeviceModel.isVideoMute = false;

		mRecTextView = (TextView) findViewById(R.id.rec_view);

		setCustomActionBar();
		mTitle = getString(R.string.vrms5_MODE_NAME_VIDEO);


		// Icon state for this screen. The three checks below come from the launch extras and
		// default to on when an extra is missing.
		this.mHardIconState = new HardIconState();
		/*
		 * IDとテーマセットの取得
		 */
		Intent getIntent = this.getIntent();
		// Extras from the launching screen; missing string extras are null.
		mRoomId = getIntent.getStringExtra("ROOMID");
		mRoomName = getIntent.getStringExtra("ROOMNAME");
		mUserName = getIntent.getStringExtra("USERNAME");
		mSession = getIntent.getStringExtra("SESSION");
		isPinCodeLoginFlag = getIntent.getBooleanExtra("PINCODELOGIN", false);

		mErrorDialog = new ConferenceErrorDialog(this);

		this.mHardIconState.setCameraCheck(getIntent.getBooleanExtra("CAMERASTATSU", true));
		this.mHardIconState.setMikeCheck(getIntent.getBooleanExtra("MIKESTATSU", true));
		this.mHardIconState.setSpeakerCheck(getIntent.getBooleanExtra("SPEAKERSTATSU", true));

		// The same extras are kept in plain fields because the forced-setting lookups take them as
		// arguments.
		this.mCameraCheck = getIntent.getBooleanExtra("CAMERASTATSU", true);
		this.mMikeCheck = getIntent.getBooleanExtra("MIKESTATSU", true);
		this.mSpeakerCheck = getIntent.getBooleanExtra("SPEAKERSTATSU", true);

		// Activities to open after a failed or successful session are stored in the API singleton;
		// onLeavedConference reads the success class back from there.
		Class failedActivity = (Class) getIntent.getSerializableExtra("FAILEDCLASS");
		mVrms5ConferenceAPI.setFailedActivity(failedActivity);

		Class successActivity = (Class) getIntent.getSerializableExtra("SUCCESSCLASS");
		mVrms5ConferenceAPI.setSuccessActivity(successActivity);

		/*
		 * ハードウェアアイコンのisChackedのパラメータセットアップ
		 */
		if (HardIconState.isCameraCheck()) {
			// The initial status codes mirror the checks, for example a false SPEAKERSTATSU extra
			// gives SPEAKER_STATUS_OFF.
			mCameraStatsu = Constants.CAMERA_STATUS_IN;
		} else {
			mCameraStatsu = Constants.CAMERA_STATUS_OFF;
		}

		if (this.mHardIconState.isSpeakerCheck()) {
			mSpeakerStatsu = Constants.SPEAKER_STATUS_ON;
		} else {
			mSpeakerStatsu = Constants.SPEAKER_STATUS_OFF;
		}

		if (this.mHardIconState.isMikeCheck()) {
			mMikeStatsu = Constants.MIKE_STATUS_ON;
		} else {
			mMikeStatsu = Constants.MIKE_STATUS_OFF;
		}

		/*
		* ToastMassge
		*
		* */
		mNoticeMessageToast = new ConferenceInTheNoticeMessageToast(this, this.findViewById(R.id.conference_notice_toast));

		/*
		 * ダイアログ初期化
		 */
		conferenceInfoDialog = ConferenceInfoDialog.newInstance();
		// Prepares the info dialog's elapsed-time timer, which onPause, onResume and the past-time
		// callbacks later stop and start.
		conferenceInfoDialog.setUiTimer();

		conferenceParticipantsListDialog = ConferenceParticipantsListDialog.newInstance();
		conferenceSettingDialog = ConferenceSettingDialog.newInstance();
		conferenceSettingDialog.setListener(this);
		// The exit dialog receives this activity twice, as its context and as its second argument.
		conferenceRoomExitDialog = new ConferenceRoomExitDialog(this, this);
		conferenceVideoSettingDialog = ConferenceVideoSettingDialog.newInstance();
		conferenceVideoSettingDialog.setListener(this);
		conferenceInvitationSelectionDialog = ConferenceInvitationSelectionDialog.newInstance();
		confarenceHintDialog = new ConferenceHintDialog(this);

		/*
		 * フラグメント生成
		 */
		mChatFragment = new ChatFragment();
		// The video fragment must exist before the join callback runs, because onJoinedConference
		// and several other listeners dereference mVidyoFragment.
		setFragment(0);
		// The event sinks get their handler before the join starts, so that callbacks have a
		// handler from the first event.
		setChatHandler();

		// Starts the timer and the native join; the result arrives through the join listener
		// registered by setConferenceListner below.
		doConferenceStart();

		isNoticeToast = true;

		fab = (ImageView) findViewById(R.id.enquate_fab);
		// The survey button stays hidden until a question start event arrives for a user who may
		// answer.
		fab.setVisibility(View.INVISIBLE);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mConferenceEnqueteDialogManager.clickFab("ConferenceEnqueteDialog", ConferenceActivity.this.getSupportFragmentManager());
			}
		});

		// Resets the shared participant display-name table before this session's participant
		// events fill it.
		V5QuanovioVidyoPid.initializeDisplayNames();
		setChatListner();
		setConferenceListner();

		// Installs the layout watcher that keeps the native renderer sized to the root view.
		resizeRenderView();

		mConferenceDeviceModel.isVideoMute = false;

	}


	/**
	 * Adds a global layout listener to the root view. On each layout pass it reads the root size
	 * and calls mApp.Resize only when it differs from the last size sent; for example, a rotation
	 * from 1080x1920 to 1920x1080 causes one Resize and later passes at that size cause none.
	 */
	private void resizeRenderView() {

		ViewTreeObserver viewTree = mRootView.getViewTreeObserver();
		viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mVideoViewWidth = mRootView.getWidth();
				mVideoViewHeight = mRootView.getHeight();

				// The comparison avoids calling into the native library on every layout pass.
				if (mCurrentDisplayWidth != mVideoViewWidth || mCurrentDisplayHeight != mVideoViewHeight) {
					Dlog.d(TAG, String.valueOf(mVideoViewWidth) + ":" + String.valueOf(mVideoViewHeight));

					mCurrentDisplayWidth = mVideoViewWidth;
					mCurrentDisplayHeight = mVideoViewHeight;
					mApp.Resize(mCurrentDisplayWidth, mCurrentDisplayHeight);
				}

				// A visible notice toast is moved and resized to match the new layout.
				Point point = calcToastLocation();
				if (mNoticeMessageToast != null && mNoticeMessageToast.isShowing()) {
					mNoticeMessageToast.updateToast(point.x, point.y, mVideoViewWidth, WindowManager.LayoutParams.WRAP_CONTENT);
				}

			}
		});
	}


	/**
	 * Called only from onJoinedConference, after the drawer fragment's menu can reflect the
	 * conference; it sizes the drawer below the status bar and marks the video item as selected.
	 */
	public void initializeNavigationDrawer() {
		/*
		 * NavigationDrawer initialize
		 */
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		mNavigationDrawerFragment.setStatusBarHeight(getStatusBarHeight());
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));
		mNavigationDrawerFragment.listViewUpdater();
		// Index 0 highlights the video icon because video is the fragment shown after joining.
		navigationDrawerItemSelectIconChange(0);

	}

	@Override
	protected void onStart() {
		super.onStart();
		Dlog.d(TAG, "onStart");
	}

	/**
	 * Restarts the elapsed timer if it was running, and registers the volume, battery, Bluetooth
	 * and wired headset receivers. Each receiver is created and registered only once because of
	 * the null checks; onDestroy unregisters them.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Dlog.d(TAG, "onResume");

		// onPause stopped the timer, so it restarts here from pastTime, but only while the
		// past-time phase is active.
		if (isPastTime) {
			conferenceInfoDialog.timerStart(pastTime);
		}
		/*
		* MediaVolume
		*
		* */

		if (mVolumeReceiver == null) {
			// Priority 100 raises this receiver above default-priority receivers for ordered
			// broadcasts of the volume change action.
			mVolumeReceiver = new VolumeReceiver(this, mApp);
			IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
			intentFilter.setPriority(100);
			registerReceiver(mVolumeReceiver, intentFilter);
		}

		/*
		 * バッテリー情報受け取り
		 */
		if (mBatteryInfoReceiver == null) {
			mBatteryInfoReceiver = new BatteryInfoReceiver();
			IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			batteryFilter.setPriority(100);
			registerReceiver(mBatteryInfoReceiver, batteryFilter);
		}

		// One Bluetooth receiver handles connection, disconnect-request, disconnect and headset
		// audio and connection state changes, through five separate registrations.
		if (mBlueReceiver == null) {
			mBlueReceiver = new ConferenceBluetoothManager(this);
			IntentFilter b_connectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
			IntentFilter b_disconnectReqFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
			IntentFilter b_disconnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

			IntentFilter b_audioStateFilter = new IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
			IntentFilter b_audioConnectStateFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

			registerReceiver(mBlueReceiver, b_connectFilter);
			registerReceiver(mBlueReceiver, b_disconnectReqFilter);
			registerReceiver(mBlueReceiver, b_disconnectFilter);

			registerReceiver(mBlueReceiver, b_audioStateFilter);
			registerReceiver(mBlueReceiver, b_audioConnectStateFilter);
		}

		// Runs on every resume, unlike the guarded registrations above; onLeavedConference
		// unregisters it.
		mBlueReceiver.registerBluetoothHeadSetService(this);

		if (mHeadsetPlugReceiver == null) {
			mHeadsetPlugReceiver = new HeadsetPlugReceiver(this);
			IntentFilter headsetPugFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
			registerReceiver(mHeadsetPlugReceiver, headsetPugFilter);
		}
	}

	/**
	 * Stops the elapsed timer while the screen is not in front; onResume starts it again if the
	 * past-time phase is still active.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Dlog.d(TAG, "onPause");
		conferenceInfoDialog.timerStop();
	}


	/**
	 * Stops both timers, closes the progress dialog, turns the speakerphone off and puts audio
	 * back in MODE_NORMAL, which undoes the communication mode set on join.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Dlog.d(TAG, "onDestroy");
		conferenceInfoDialog.timerCancel();
		conferenceTimer.cancel();
		ProgressDialogCreate.progressDialogClose();
		Dlog.d(TAG, "setSpeakerphoneOn(false)");
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
		if (mNoticeMessageToast != null) {
			mNoticeMessageToast.dismiss();
		}

		mConferenceModel.removeCountryCodeLisner();
		mConferenceModel.removeVideoAdressLisner();


		// These four receivers are the ones registered in onResume.
		unregisterReceiver(mVolumeReceiver);
		unregisterReceiver(mBlueReceiver);
		unregisterReceiver(mBatteryInfoReceiver);
		unregisterReceiver(mHeadsetPlugReceiver);

	}


	/**
	 * Applies the orientation the video fragment last recorded, then resizes the renderer.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		Dlog.d(TAG, "onWindowFocusChanged");


		// VidyoFragment.angle is passed as a Surface rotation constant; setOrientation acts only
		// on ROTATION_0 and ROTATION_90.
		setOrientation(VidyoFragment.angle);

		// While video is shown, the navigation bar is hidden in sticky immersive mode, and every
		// system UI visibility change triggers another resize.
		if (!mChatFlag) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

			mRootView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					Dlog.d(TAG, "onSystemUiVisibilityChange");
					resizeRenderView();
				}
			});
		}
		resizeRenderView();
	}

	/**
	 * Records the open drawer so the bar-colour helpers can pick the drawer background.
	 */
	@Override
	public void onOpenDrawer() {
		isDrawerOpen = true;
		this.setOpenDrawerActionbarColor();
	}

	@Override
	public void onChangeDrawer(int state) {

	}

	/**
	 * Restores the bar colours for the current fragment after the drawer closes; tablets use the
	 * tablet variant.
	 */
	@Override
	public void onCloseDrawer() {
		if (Utils.isTablet(this)) {
			chatFragmentTablet();
		} else {
			chatFragmentOpen();
		}
		isDrawerOpen = false;
	}

	/**
	 * Re-reads the display size and reapplies the bar layout for the new orientation. Other
	 * orientation values only trigger the resize.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				disp = wm.getDefaultDisplay();
				disp.getSize(size);
				setOrientation(Surface.ROTATION_0);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				disp = wm.getDefaultDisplay();
				disp.getSize(size);
				setOrientation(Surface.ROTATION_90);
				break;
			default:
				break;
		}
		resizeRenderView();
	}

	/**
	 * ステータスバーと録画ラベルの高さをセットするメソッド
	 */

	private void setCustomActionBar() {
		this.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		// The spacer view and the recording label both take the system status bar height, which is
		// 0 when that resource is missing.
		int statsubarHeight = this.getStatusBarHeight();

		LinearLayout.LayoutParams statusbar_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statsubarHeight);

		// Below KitKat the spacer is hidden, while the recording label still gets the height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mStatusBar.setLayoutParams(statusbar_param);
		} else {
			mStatusBar.setVisibility(View.GONE);
		}

		mRecTextView.setLayoutParams(statusbar_param);
	}

	/**
	 * 端末の向きを変更した時
	 *
	 * @param loatation
	 */
	public void setOrientation(int loatation) {
		// ROTATION_0 is treated as portrait and ROTATION_90 as landscape; any other rotation
		// leaves the flags and bars unchanged. The flag set on VidyoFragment is read again by the
		// bar and toast helpers.
		switch (loatation) {
			case Surface.ROTATION_0:
				VidyoFragment.isLandScape = false;
				portraitSmartPhone();
				break;
			case Surface.ROTATION_90:
				VidyoFragment.isLandScape = true;
				landScapeSmartPhone();
				break;
		}
	}

	/**
	 * PortraitModeでのActionBarの色設定
	 */
	public void portraitSmartPhone() {
		// Portrait bar styling applies only to phones; on tablets the method does nothing.
		if (!Utils.isTablet(this)) {
			// After a long tap on the video, the fullscreen flag is cleared and the bar area goes
			// transparent.
			if (VidyoFragment.longTap) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setDrawaerChangeActionbar(Color.TRANSPARENT);
			} else {
				setDrawaerChangeActionbar(R.drawable.vrms5_actionbar_background);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				mStatusBar.setVisibility(View.VISIBLE);
				// While video is shown, the status bar is transparent and the recording label
				// follows the recording flag; while chat is shown, the bars take the solid "other"
				// status colour.
				if (!FragmentSwitchStateModel.isOpenChatFragment()) {
					setStatusBarColor(Color.TRANSPARENT);
					if (mV5ConferenceInfo != null) {
						if (mV5ConferenceInfo.isRecoading) {
							startRecordingBar(R.color.backgroundRecord, View.VISIBLE);
						} else {
							stopRecordingBar(Color.TRANSPARENT, View.GONE);
						}
					}
					setActionbarViewBackground(0, Color.TRANSPARENT);
					// With the drawer open the bar area takes the drawer background. When it is
					// closed and there has been no long tap, the transparent background set last
					// replaces the action bar background set just before it.
					if (isDrawerOpen) {
						setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
					} else {
						setDrawaerChangeActionbar(R.drawable.vrms5_actionbar_background);
						if (!VidyoFragment.longTap) {
							setDrawaerChangeActionbar(Color.TRANSPARENT);
						}
					}
				} else {
					setStatusBarColor(getResources().getColor(R.color.vrms5_statusBarColorOther));
					setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);
					setDrawaerChangeActionbar(Color.TRANSPARENT);
				}

				// The drawer is told the current bar heights so that it can place itself; margin
				// mode 0 is used in portrait.
				if (mNavigationDrawerFragment != null) {
					mNavigationDrawerFragment.actionbarHeight = mActionbar.getHeight();
					mNavigationDrawerFragment.mStatusbarHeight = getStatusBarHeight();
					mNavigationDrawerFragment.setNavigationDrawerMargin(0);
				}
			} else {
				// Before KitKat there is no spacer to colour, so it is hidden and only the action
				// bar backgrounds change.
				setActionbarViewBackground(0, Color.TRANSPARENT);
				mStatusBar.setVisibility(View.GONE);
				if (!FragmentSwitchStateModel.isOpenChatFragment()) {
					if (isDrawerOpen) {
						setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
					} else {
						setDrawaerChangeActionbar(R.drawable.vrms5_actionbar_background);
					}
					if (!VidyoFragment.longTap) {
						setDrawaerChangeActionbar(Color.TRANSPARENT);
					}
				} else {
					setActionbarViewBackground(0, Color.TRANSPARENT);
					setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
				}
			}
		}

	}

	/**
	 * LandscapeModeでのActionBarの色設定
	 */
	public void landScapeSmartPhone() {

		// Landscape bar styling also applies only to phones.
		if (!Utils.isTablet(this)) {
			// With video shown in landscape, the window goes fullscreen and the spacer is hidden;
			// the drawer gets margin mode 1 instead of 0.
			if (!FragmentSwitchStateModel.isOpenChatFragment()) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setDrawaerChangeActionbar(Color.TRANSPARENT);
				mStatusBar.setVisibility(View.GONE);
				if (isDrawerOpen) {
					setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);
				} else
					setActionbarViewBackground(0, R.drawable.vrms5_actionbar_background);

				// The drawer margin depends on bar heights measured now, so it is recomputed on
				// every landscape switch.
				if (mNavigationDrawerFragment != null) {
					mNavigationDrawerFragment.actionbarHeight = mActionbar.getHeight();
					mNavigationDrawerFragment.mStatusbarHeight = getStatusBarHeight();
					mNavigationDrawerFragment.setNavigationDrawerMargin(1);
				}
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					mStatusBar.setVisibility(View.VISIBLE);
					setStatusBarColor(getResources().getColor(R.color.vrms5_statusBarColorOther));
				}
				setDrawaerChangeActionbar(Color.TRANSPARENT);
				setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);
				if (mNavigationDrawerFragment != null) {
					mNavigationDrawerFragment.actionbarHeight = mActionbar.getHeight();
					mNavigationDrawerFragment.mStatusbarHeight = getStatusBarHeight();
					mNavigationDrawerFragment.setNavigationDrawerMargin(0);
				}
			}
		}
	}

	/**
	 * Set by onOpenDrawer and cleared by onCloseDrawer; used only to choose bar backgrounds.
	 */
	boolean isDrawerOpen;

	/**
	 * 表示中のFragmentに応じてActionbarとStatusbarの色を切り替える
	 */

	public void chatFragmentOpen() {
		// Phone variant of the bar restyling after a fragment switch, drawer close or recording
		// change. With chat open, the recording label is hidden and the bars use the solid colour;
		// otherwise the label reappears if recording is on.
		if (FragmentSwitchStateModel.isOpenChatFragment()) {
			setDrawaerChangeActionbar(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (mV5ConferenceInfo != null) {
					if (mV5ConferenceInfo.isRecoading) {
						mRecTextView.setVisibility(View.GONE);
					}
				}
				mStatusBar.setVisibility(View.VISIBLE);
				setStatusBarColor(getResources().getColor(R.color.vrms5_statusBarColorOther));
			} else {
				if (mV5ConferenceInfo != null) {
					if (mV5ConferenceInfo.isRecoading) {
						mRecTextView.setVisibility(View.GONE);
					}
				}
				mStatusBar.setVisibility(View.GONE);
			}

			setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);

			// After setting the chat colours, the orientation-specific method runs so that the
			// fullscreen flag and the drawer margin are updated too.
			if (VidyoFragment.isLandScape) {
				landScapeSmartPhone();
			} else {
				portraitSmartPhone();
			}

		} else {
			// In landscape video, the action bar background and hidden spacer are set after
			// landScapeSmartPhone, so they win over what it set.
			if (VidyoFragment.isLandScape) {
				landScapeSmartPhone();
				setActionbarViewBackground(0, R.drawable.vrms5_actionbar_background);
				mStatusBar.setVisibility(View.GONE);
				if (mV5ConferenceInfo.isRecoading) {
					startRecordingBar(R.color.backgroundRecord, View.VISIBLE);
				} else {
					stopRecordingBar(Color.TRANSPARENT, View.GONE);
				}
			} else {
				portraitSmartPhone();
				if (!VidyoFragment.longTap) {
					setDrawaerChangeActionbar(Color.TRANSPARENT);
				} else {
					setDrawaerChangeActionbar(R.drawable.vrms5_actionbar_background);
				}
				setActionbarViewBackground(0, Color.TRANSPARENT);
				if (mV5ConferenceInfo != null) {
					if (mV5ConferenceInfo.isRecoading) {
						startRecordingBar(R.color.backgroundRecord, View.VISIBLE);
					} else {
						stopRecordingBar(Color.TRANSPARENT, View.GONE);
					}
				} else {
					stopRecordingBar(Color.TRANSPARENT, View.GONE);
				}
			}
		}
	}

	public void chatFragmentTablet() {
		// Tablet variant: orientation is not considered, and the choice depends only on whether
		// chat is open and whether recording is on.
		if (FragmentSwitchStateModel.isOpenChatFragment()) {
			setDrawaerChangeActionbar(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (mV5ConferenceInfo != null) {
					if (mV5ConferenceInfo.isRecoading) {
						mRecTextView.setVisibility(View.GONE);
					}
				}
				mStatusBar.setVisibility(View.VISIBLE);
				setStatusBarColor(getResources().getColor(R.color.vrms5_statusBarColorOther));
			} else {
				mStatusBar.setVisibility(View.GONE);
			}

			setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);
		} else {
			if (!VidyoFragment.longTap) {
				setDrawaerChangeActionbar(Color.TRANSPARENT);
			} else {
				setDrawaerChangeActionbar(R.drawable.vrms5_actionbar_background);
			}
			// Color.TRANSPARENT is 0, so as a resource id this call clears the background.
			mActionbar.setBackgroundResource(Color.TRANSPARENT);
			setStatusBarColor(Color.TRANSPARENT);

			if (mV5ConferenceInfo.isRecoading) {
				startRecordingBar(R.color.backgroundRecord, View.VISIBLE);
			} else {
				stopRecordingBar(Color.TRANSPARENT, View.GONE);
			}
		}
	}

	/**
	 * Drawer表示された時の指定バックグラウドセット
	 */
	public void setOpenDrawerActionbarColor() {
		// Gives the bar area the drawer background while the drawer is open; on a phone in
		// landscape video the action bar view gets it instead of the bar area.
		if (FragmentSwitchStateModel.isOpenChatFragment()) {
			setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
		} else {
			if (!Utils.isTablet(this)) {
				if (VidyoFragment.isLandScape) {
					setActionbarViewBackground(0, R.drawable.vrms5_statusbar_background);
				} else {
					setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
				}
			} else {
				setDrawaerChangeActionbar(R.drawable.vrms5_statusbar_background);
			}
		}
	}


	/**
	 * 特定のビューのバックグラウドを変更する
	 *
	 * @param resource 背景リソース
	 */
	public static void setDrawaerChangeActionbar(int resource) {
		// Static, so the video fragment's long-tap handling and this class share it; it needs the
		// view that onCreate assigned.
		mLinearLayout.setBackgroundResource(resource);
	}

	/**
	 * ActionbarViewの色変更
	 */
	public static void setActionbarViewBackground(int mode, int res) {
		// Mode 0 treats res as a drawable resource and mode 1 as a colour; any other mode changes
		// nothing.
		if (mode == 0) {
			mActionbar.setBackgroundResource(res);
		} else if (mode == 1) {
			mActionbar.setBackgroundColor(res);
		}
	}

	/**
	 * Statusbar着色
	 */
	public void setStatusBarColor(int color) {
		mStatusBar.setBackgroundColor(color);
	}

	/**
	 * 録画ラベル表示
	 */
	public void recording(boolean startRecordFlag) {
		// Applies a recording state from the server. A toast appears only when the state differs
		// from OldisRecoading: for example, old false and new true shows a start toast, while old
		// true and new true only keeps the label shown.
		if (startRecordFlag) {
			// A start notice names the operator only for a manual start with a known display name.
			if (!mConferenceModel.getConferenceInfo().OldisRecoading) {
				// A manual operate names who started recording when a name is known. Any other
				// value uses the plain message.
				if (mConferenceModel.getConferenceInfo().recordStartOperate == Constants.RECORD_OPERATE_TYPE.V5_RECORD_OPERATE_TYPE_MANUAL) {
					String name = mConferenceModel.getConferenceInfo().recordStartDisplayName;
					if (name != null) {
						showToast(Constants.NOTICE_KIND_START_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STARTED_BY, name));
					} else {
						showToast(Constants.NOTICE_KIND_START_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STARTED));
					}
				} else {
					showToast(Constants.NOTICE_KIND_STOP_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STARTED));
				}
			}
			// The label is shown before the bars are restyled, so the restyling can hide it again
			// while chat is open.
			startRecordingBar(R.color.backgroundRecord, View.VISIBLE);
			if (!Utils.isTablet(this)) {
				chatFragmentOpen();
			} else {
				chatFragmentTablet();
			}
			// The drawer must already be set up; onJoinedConference initializes it before it calls
			// recording(true).
			mNavigationDrawerFragment.setRecording(true);
		} else {
			// The stop toast follows the same rule: a name appears only for a manual stop with a
			// known name.
			if (mConferenceModel.getConferenceInfo().OldisRecoading) {
				if (mConferenceModel.getConferenceInfo().recordStopOperate == Constants.RECORD_OPERATE_TYPE.V5_RECORD_OPERATE_TYPE_MANUAL) {
					String name = mConferenceModel.getConferenceInfo().recordStopDisplayName;
					if (name != null) {
						showToast(Constants.NOTICE_KIND_STOP_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STOPPED_BY, name));
					} else {
						showToast(Constants.NOTICE_KIND_STOP_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STOPPED));
					}
				} else {
					showToast(Constants.NOTICE_KIND_STOP_RECORD, getString(R.string.vrms5_NOTICE_RECORDING_HAS_BEEN_STOPPED));
				}
			}

			stopRecordingBar(Color.TRANSPARENT, View.GONE);
			if (!Utils.isTablet(this)) {
				chatFragmentOpen();
			} else {
				chatFragmentTablet();
			}
			mNavigationDrawerFragment.setRecording(false);
		}
	}

	/**
	 * 録画ラベル表示
	 */
	public void startRecordingBar(int color, int visivility) {
		mRecTextView.setVisibility(visivility);
	}

	/**
	 * 録画ラベル非表示
	 */
	public void stopRecordingBar(int color, int visivility) {
		mRecTextView.setVisibility(visivility);
	}

	/**
	 * Statusbarの高さ取得
	 */
	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform's status bar height dimension by name; if it is not found the id
		// is 0 and the height stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Drawer選択時のIcon変更
	 *
	 * @param fragment_id
	 */
	public void navigationDrawerItemSelectIconChange(int fragment_id) {
		// 0 highlights the video entry and 1 the chat entry; other ids leave both icons as they
		// are.
		switch (fragment_id) {
			case 0:
				mNavigationDrawerFragment.setIcon(R.drawable.vrms5_icon_camera_drawer_on, Constants.DRAWER_MENU_INDEX_VIDEO);
				mNavigationDrawerFragment.setIcon(R.drawable.vrms5_icon_chat_drawer, Constants.DRAWER_MENU_INDEX_CHAT);
				break;
			case 1:
				mNavigationDrawerFragment.setIcon(R.drawable.vrms5_icon_camera_drawer, Constants.DRAWER_MENU_INDEX_VIDEO);
				mNavigationDrawerFragment.setIcon(R.drawable.vrms5_icon_chat_drawer_on, Constants.DRAWER_MENU_INDEX_CHAT);
				break;
		}
	}


	@Override
	public void onNavigationDrawerItemSelected(int position) {

		// update the main content by replacing fragments
		switch (position) {
			// Switching to video or chat happens only if that fragment is not already open, so
			// selecting the current entry again changes nothing.
			case Constants.DRAWER_MENU_INDEX_VIDEO:
				if (mfragmentSwitchState != null) {
					if (!FragmentSwitchStateModel.isOpenVideoFragment()) {
						mTitle = getString(R.string.vrms5_MODE_NAME_VIDEO);
						setFragment(0);
						navigationDrawerItemSelectIconChange(0);
						supportInvalidateOptionsMenu();
						getWindow().getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
					}
				}
				break;
			case Constants.DRAWER_MENU_INDEX_CHAT:
				if (mfragmentSwitchState != null) {
					if (!FragmentSwitchStateModel.isOpenChatFragment()) {
						mTitle = getString(R.string.vrms5_MODE_NAME_TEXT_CHAT);
						setFragment(1);
						navigationDrawerItemSelectIconChange(1);
						supportInvalidateOptionsMenu();
						// Chat clears the immersive flags so that the keyboard and system bars can
						// appear; video hides navigation again.
						getWindow().getDecorView().setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_VISIBLE
						);
					}
				}
				break;
			case Constants.DRAWER_MENU_INDEX_INVITE:
				if (conferenceInvitationSelectionDialog != null) {
					// Every dialog entry opens its dialog only when Utils.isClickEvent() allows
					// it.
					if (Utils.isClickEvent()) {
						conferenceInvitationSelectionDialog.show(getSupportFragmentManager(), "conferenceselectInvitationDialog");
					}

				}
				break;
			case Constants.DRAWER_MENU_INDEX_RECORDING:
				// Recording asks for confirmation first, then calls stop or start on the native
				// side according to the current flag. The final state comes back through a status
				// update, not from here.
				if (mV5ConferenceInfo != null) {
					if (mV5ConferenceInfo.isRecoading) {
						new AlertDialog.Builder(this)
								.setMessage(getString(R.string.vrms5_REQUEST_STOP_RECORDING_MESSAGE))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.vrms5_LABEL_YES), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										mApp.stopRecord();
									}
								})
								.setNegativeButton(getString(R.string.vrms5_LABEL_NO), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})
								.show();
					} else {
						new AlertDialog.Builder(this)
								.setMessage(getString(R.string.vrms5_REQUEST_START_RECOREDING_MESSAGE))
								.setCancelable(false)
								.setPositiveButton(getString(R.string.vrms5_LABEL_YES), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										mApp.requestStartRecord();
									}
								})
								.setNegativeButton(getString(R.string.vrms5_LABEL_NO), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								})
								.show();
					}
				}
				break;
			case Constants.DRAWER_MENU_INDEX_TRANSLATION:
				if (mConferenceDialogManager != null) {
					if (Utils.isClickEvent()) {
						mConferenceDialogManager.show("ConferenceTranslationLookDialog", getSupportFragmentManager(), null);
					}

				}
				break;
			case Constants.DRAWER_MENU_INDEX_INFORMATION:
				if (conferenceInfoDialog != null) {
					if (Utils.isClickEvent()) {
						conferenceInfoDialog.setCancelable(false);
						conferenceInfoDialog.show(getSupportFragmentManager(), "confarenceInfo");
					}

				}
				break;
			case Constants.DRAWER_MENU_INDEX_PARTICIPANT:
				if (conferenceParticipantsListDialog != null) {
					if (Utils.isClickEvent()) {
						conferenceParticipantsListDialog.show(getSupportFragmentManager(), "conferenceParticipantlist");
					}

				}
				break;
			case Constants.DRAWER_MENU_INDEX_SETTINGS:
				if (conferenceSettingDialog != null) {
					if (Utils.isClickEvent()) {
						conferenceSettingDialog.show(getSupportFragmentManager(), "conferenceSettingDialog");
					}

				}
				break;
			case Constants.DRAWER_MENU_INDEX_EXIT:
				if (conferenceRoomExitDialog != null) {
					if (Utils.isClickEvent()) {
						// The exit dialog is given the session value through a static setter
						// before it is shown.
						ConferenceRoomExitDialog.setSession(mSession);
						conferenceRoomExitDialog.show();
					}
				}
				break;
		}
	}


	/**
	 * Standard navigation mode with no title, so that only the custom bar views show.
	 */
	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(false);
	}


	/**
	 * Position 2 has no case in setFragment, so the fragment stays as it is and only an empty
	 * transaction is committed to the back stack.
	 */
	public void onQuickEnquete(View view) {
		setFragment(2);
	}


	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Only stores the spinner position; when back returns to video, the value is replaced by
		// 0.
		mMode = itemPosition;
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Dlog.d(TAG + "_action", String.valueOf(event.getAction()));
		Dlog.d(TAG + "_keycode", String.valueOf(event.getKeyCode()));
		// On a back key press: an open drawer is closed; otherwise, if chat is showing, video is
		// restored with its icons and bar colours. Back presses are always reported to the API key
		// listener and consumed, so the activity is never finished by back.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					/*
						ドロワーが開いていれば閉じ、チャット表示中ならビデオ表示に戻す
					 */
					if (mNavigationDrawerFragment != null) {
						// The drawer fragment reports its state as a string, and "OPEN" means the
						// drawer is showing.
						if (mNavigationDrawerFragment.getdrawerState() == "OPEN") {
							mNavigationDrawerFragment.getdrawerLayout().closeDrawers();
						} else {
							// setFragment(1) sets this tag, so this branch runs only while chat is
							// on screen.
							if (flagmentTags == "VIDEOFRAGMENTFRAG") {
								flagmentTags = "VIDEOFRAGMENTFRAG";
								mMode = 0;
								mTitle = getString(R.string.vrms5_MODE_NAME_VIDEO);
								setFragment(mMode);
								restoreActionBar();
								if (Utils.isTablet(this)) {
									chatFragmentTablet();
								} else {
									chatFragmentOpen();
								}
								navigationDrawerItemSelectIconChange(0);
								supportInvalidateOptionsMenu();
							}
						}
					}
					if (mConferenceDispatchKeyEventListener != null) {
						mConferenceDispatchKeyEventListener.onDispatchKeyEvent(event);
					}
					// Returning here means the shared listener call below is skipped, so a back
					// press reaches the listener once.
					return true;

				// Key 1 opens the drawer; firstForcus is cleared only when the drawer fragment
				// reports that it opened.
				case KeyEvent.KEYCODE_1:
					if (mNavigationDrawerFragment != null) {
						if (mNavigationDrawerFragment.openDrawer()) {
							firstForcus = false;
						}
					}
					break;
			}

		}
		// All other keys and key releases go to the API listener first, then to the default
		// handling.
		if (mConferenceDispatchKeyEventListener != null) {
			mConferenceDispatchKeyEventListener.onDispatchKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}


	/**
	 * Cleared when key 1 opens the drawer; it is not read anywhere in this activity.
	 */
	boolean firstForcus = true;

	/**
	 * False until the conference is joined, so no toolbar icons show while joining.
	 */
	boolean showIconFlag;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		restoreActionBar();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.vrms5_menu_conference, menu);
		// All items are hidden until the join completes, and also whenever the video fragment is
		// not showing.
		if (!showIconFlag) {
			for (int i = 0; i < menu.size(); i++) {
				menu.getItem(i).setVisible(false);
			}
		} else {
			if (!FragmentSwitchStateModel.isOpenVideoFragment()) {
				for (int i = 0; i < menu.size(); i++) {
					menu.getItem(i).setVisible(false);
				}
			} else {
				if (FragmentSwitchStateModel.isOpenVideoFragment()) {
					// menuIconSetting relies on the menu's item order: 0 pointer, 1 camera, 2
					// microphone, 3 speaker, 4 picture settings.
					menuIconSetting(menu);
					/*
					 * 設定アイコンは共通なのでSwitch分を外に記述
					 * */
					menu.getItem(4).setIcon(R.drawable.vrms5_btn_picture_setting);
				} else {
					menu.getItem(4).setIcon(R.drawable.vrms5_btn_picture_setting);
				}
			}
		}

		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean onOptionsItemSelected;

		// The device icons flip the stored flag and rebuild the menu. The actual mute or unmute
		// happens when the rebuilt menu runs menuIconSetting and the status methods.
		if (item.getItemId() == R.id.action_remote_pointer) {
			if (mHardIconState.isRemotePointerCheck()) {
				mPointerCheck = false;
			} else {
				mPointerCheck = true;
			}
			if (!mConferenceModel.beginPermission.isRemotePointing()) {
			}

			mHardIconState.setRemotePointerCheck(mPointerCheck);
			invalidateOptionsMenu();
			onOptionsItemSelected = super.onOptionsItemSelected(item);
		} else if (item.getItemId() == R.id.action_camera) {
//			ダイアログ表示のコード
			LmiVideoCapturerInternal.getCamera();
			// The camera dialog opens only if the device reports at least one camera; the choice
			// returns through onCameraChange.
			if (Camera.getNumberOfCameras() > 0) {
				conferenceCameraSwitchDialog = new ConferenceCameraSwitchDialog(this, this);
				conferenceCameraSwitchDialog.show();
				conferenceCameraSwitchDialog.setConferenceCameraSwitchDialogListener(this);
			}
			onOptionsItemSelected = super.onOptionsItemSelected(item);
		} else if (item.getItemId() == R.id.action_mike) {
			// The microphone flag flips, but stays on when the permission check returns false. The
			// speaker below follows the same rule.
			if (mHardIconState.isMikeCheck()) {
				mMikeCheck = false;
			} else {
				mMikeCheck = true;
			}
			if (!mConferenceModel.beginPermission.isMicrophoneDeviceMute()) {
				mMikeCheck = true;
			}
			mHardIconState.setMikeCheck(mMikeCheck);
			invalidateOptionsMenu();

			onOptionsItemSelected = super.onOptionsItemSelected(item);
		} else if (item.getItemId() == R.id.action_speaker) {
			if (mHardIconState.isSpeakerCheck()) {
				mSpeakerCheck = false;
			} else {
				mSpeakerCheck = true;
			}

			if (!mConferenceModel.beginPermission.isSpeakerDeviceMute()) {
				mSpeakerCheck = true;
			}

			mHardIconState.setSpeakerCheck(mSpeakerCheck);
			invalidateOptionsMenu();

			onOptionsItemSelected = super.onOptionsItemSelected(item);
		} else {
			// The picture settings dialog opens only when the click guard allows it.
			if (item.getItemId() == R.id.action_setthing) {
				if (Utils.isClickEvent()) {
					conferenceVideoSettingDialog.show(getSupportFragmentManager(), "conferenceVideoSettingDialog");
				}
			}
			onOptionsItemSelected = super.onOptionsItemSelected(item);
		}

		return onOptionsItemSelected;
	}

	@Override
	public void onFragmentInteraction(Uri uri) {

	}

	@Override
	public void onGLViewLongPress(boolean isLongpress) {
		// A long press on the video hides the action bar and clears the bar background; releasing
		// restores both.
		if (isLongpress) {
			mActionbar.setVisibility(View.INVISIBLE);
			mLinearLayout.setBackgroundResource(Color.TRANSPARENT);
		} else {
			mActionbar.setVisibility(View.VISIBLE);
			mLinearLayout.setBackgroundResource(R.drawable.vrms5_actionbar_background);
		}
	}

	@Override
	public void onVideoViewResize(int width, int height) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		Dlog.d(TAG, String.valueOf("onVideoViewResize" + mVideoViewWidth));
	}

	/**
	 * Camera&Mike&Speakerアイコンステータス判定
	 * Permissionと端末制御とアイコンステータスを調整するメソッド
	 *
	 * @param menu
	 */
	public void menuIconSetting(Menu menu) {

		// Recomputes each icon's status, hides icons that the permissions or forced settings
		// exclude, then applies the icons and the matching native mute calls.
		if (this.mHardIconState.isRemotePointerCheck()) {
			mPointerStatsu = Constants.POINTER_STATUS_ON;
		} else {
			mPointerStatsu = Constants.POINTER_STATUS_OFF;
		}

		// The pointer item is hidden without remote-pointing permission, regardless of approval.
		if (!mConferenceModel.beginPermission.isRemotePointing()) {
			menu.getItem(0).setVisible(false);
		}

		if (HardIconState.isCameraCheck()) {
			this.mCameraStatsu = Constants.CAMERA_STATUS_IN;
		} else {
			this.mCameraStatsu = Constants.CAMERA_STATUS_OFF;
		}

		if (mConferenceModel.beginMeetingSetthingData != null) {

			// When meeting settings exist, a forced-camera value of 0 hides the camera icon;
			// without settings, the icon follows the permission check.
			if (mConferenceModel.beginMeetingSetthingData.getForcedCamera(mCameraCheck) == 0) {
				/* ショートカットアイコン非表示*/
				menu.getItem(1).setVisible(false);
			}
		} else {
			if (!mConferenceModel.beginPermission.isCameraDeviceMute()) {
				menu.getItem(1).setVisible(false);
			}

		}

		if (this.mHardIconState.isMikeCheck()) {
			mMikeStatsu = Constants.MIKE_STATUS_ON;
		} else {
			mMikeStatsu = Constants.MIKE_STATUS_OFF;
		}

		/*
		 * 強制設定スペックの切り替え
		 */

		if (mConferenceModel.beginMeetingSetthingData != null) {

			// A forced-mic value of 0 or 1 hides the microphone icon. Any other value still hides
			// it if the permission check returns false.
			if (mConferenceModel.beginMeetingSetthingData.getForcedMic(mMikeCheck) == 0
					|| mConferenceModel.beginMeetingSetthingData.getForcedMic(mMikeCheck) == 1) {
				/* ショートカットアイコン非表示*/
				menu.getItem(2).setVisible(false);
			}
			if (!mConferenceModel.beginPermission.isMicrophoneDeviceMute()) {
				menu.getItem(2).setVisible(false);
			}

		} else {
			if (!mConferenceModel.beginPermission.isMicrophoneDeviceMute()) {
				menu.getItem(2).setVisible(false);
			}

		}


		if (this.mHardIconState.isSpeakerCheck()) {
			this.mSpeakerStatsu = Constants.SPEAKER_STATUS_ON;
		} else {
			this.mSpeakerStatsu = Constants.SPEAKER_STATUS_OFF;
		}

		// The speaker icon uses the same rule as the microphone, with the forced-speaker value.
		if (mConferenceModel.beginMeetingSetthingData != null) {

			if (mConferenceModel.beginMeetingSetthingData.getForcedSpeaker(mSpeakerCheck) == 0
					|| mConferenceModel.beginMeetingSetthingData.getForcedSpeaker(mSpeakerCheck) == 1) {
				/* ショートカットアイコン非表示*/
				menu.getItem(3).setVisible(false);
			}

			if (!mConferenceModel.beginPermission.isSpeakerDeviceMute()) {
				menu.getItem(3).setVisible(false);
			}

		} else {
			if (!mConferenceModel.beginPermission.isSpeakerDeviceMute()) {
				menu.getItem(3).setVisible(false);
			}
		}

		// Applying the statuses also mutes or unmutes the microphone and speaker, so every menu
		// rebuild after joining re-asserts the device state.
		remotePointerIconStatus(mPointerStatsu, menu);
		cameraStatus(mCameraStatsu, menu);
		mikeStatus(mMikeStatsu, menu);
		speakerStatus(mSpeakerStatsu, menu);
	}

	/**
	 * @param Status アイコンステータスコード
	 */
	public void remotePointerIconStatus(int Status, Menu menu) {
		// With approval, the pointer icon reflects the toggle and, when approval data is present,
		// turns pointing on or off in the video fragment. Without approval, an off status hides
		// the icon.
		switch (Status) {
			case Constants.POINTER_STATUS_ON:
				if (isRemotePointer) {
					menu.getItem(0).setIcon(R.drawable.vrms5_btn_pointer_enable);
					if (mRemotePointingData != null) {
						isRemotePointhing = true;
						mVidyoFragment.remotePointer(isRemotePointhing);
					}
				}
				break;
			case Constants.POINTER_STATUS_OFF:
				if (isRemotePointer) {
					menu.getItem(0).setIcon(R.drawable.vrms5_btn_pointer_off);
					if (mRemotePointingData != null) {
						isRemotePointhing = false;
						mVidyoFragment.remotePointer(isRemotePointhing);
					}
				} else {
					menu.getItem(0).setVisible(false);
				}

				break;
		}
	}

	/**
	 * @param Status アイコンステータスコード
	 */
	public void cameraStatus(int Status, Menu menu) {
		// The front and back statuses use the same video-on icon; only off shows the camera-off
		// icon.
		switch (Status) {
			case Constants.CAMERA_STATUS_IN:
				menu.getItem(1).setIcon(R.drawable.vrms5_button_video_on_up);
				break;
			case Constants.CAMERA_STATUS_BACK:
				menu.getItem(1).setIcon(R.drawable.vrms5_button_video_on_up);
				break;
			case Constants.CAMERA_STATUS_OFF:
				menu.getItem(1).setIcon(R.drawable.vrms5_button_camera_off);
				break;

		}
	}

	/**
	 * @param Status アイコンステータスコード
	 *               スピーカーステータスMute制御
	 */
	public void speakerStatus(int Status, Menu menu) {
		// Sets the icon and the native speaker mute together; the logged value is read back from
		// the library after the call.
		switch (Status) {
			case Constants.SPEAKER_STATUS_ON:
				menu.getItem(3).setIcon(R.drawable.vrms5_button_speaker_on_up);
				mApp.muteSpeaker(false);
				mApp.muteSpeaker(false);
				break;
			case Constants.SPEAKER_STATUS_OFF:
				menu.getItem(3).setIcon(R.drawable.vrms5_button_speaker_off);
				mApp.muteSpeaker(true);
				mApp.muteSpeaker(true);
				break;
		}
		Dlog.d(TAG + " speaker mute state:", String.valueOf(mApp.isSpeakerMuted()));
	}

	/**
	 * @param Status アイコンステータスコード
	 *               マイクステータスMute制御
	 */
	public void mikeStatus(int Status, Menu menu) {
		// Same pairing for the microphone: the on status unmutes and the off status mutes.
		switch (Status) {
			case Constants.MIKE_STATUS_ON:
				menu.getItem(2).setIcon(R.drawable.vrms5_button_mike_on_up);
				mApp.muteMicrophone(false);
				mApp.muteMicrophone(false);
				break;
			case Constants.MIKE_STATUS_OFF:
				menu.getItem(2).setIcon(R.drawable.vrms5_button_mike_off);
				mApp.muteMicrophone(true);
				mApp.muteMicrophone(true);
				break;
		}
		Dlog.d(TAG + " mike mute state:", String.valueOf(mApp.isMicrophoneMuted()));
	}

	/**
	 * @param position フラグメント切り替えて実体処理するメソッド
	 */

	public void setFragment(int position) {
		// Shows the video fragment (0) or the chat fragment (1) in the root container, updates the
		// shared switch state, and commits one back-stack transaction. Other positions change no
		// fragment.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment currentFragment = getFragmentManager().findFragmentById(R.id.conference);
		switch (position) {
			case 0:
				mFragmentTag = "VidyoFragment";
				mVideoFlag = true;
				mChatFlag = false;
				mQuickEnquteFlag = false;
				mfragmentSwitchState.setOpenChatFragment(mChatFlag);
				mfragmentSwitchState.setOpenVideoFragment(mVideoFlag);
				// The video fragment is created once with the API base URL built from the HTTP
				// model's domain, the token and the version string. Later switches only show and
				// hide fragments.
				if (mVidyoFragment == null) {
					// For example, if checkDomaim() returns a domain string D, the fragment
					// receives D + "/api/v5lite/client/".
					mVidyoFragment = VidyoFragment.newInstance(mHttpModel.checkDomaim() + "/api/v5lite/client/", mToken, version_code, this);
					ft.add(R.id.conference, mVidyoFragment, mFragmentTag);
				} else {
					fragmentChange(mFragmentTag, currentFragment);
				}
				flagmentTags = "";
				getWindow().getDecorView().setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				break;
			case 1:
				mFragmentTag = "ChatFragment";
				mVideoFlag = false;
				mChatFlag = true;
				mQuickEnquteFlag = false;
				// Opening chat clears the unread counter on the next incoming message.
				isCountClearFlag = true;
				mfragmentSwitchState.setOpenChatFragment(mChatFlag);
				mfragmentSwitchState.setOpenVideoFragment(mVideoFlag);
				// The first chat open adds the fragment and hides the current one. Later opens use
				// fragmentChange so the existing fragments keep their state.
				if (!mChatFragment.isOpen) {
					ft.add(R.id.conference, mChatFragment, mFragmentTag);
					ft.hide(currentFragment);
				} else {
					fragmentChange(mFragmentTag, currentFragment);
				}
				// Lets the back key know that chat is showing.
				flagmentTags = "VIDEOFRAGMENTFRAG";
				break;
		}
		Dlog.d(TAG, mFragmentTag);
		// Each switch adds a back-stack entry. dispatchKeyEvent consumes back, so these entries
		// are not popped by the back key here.
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * @param aKey Fragment次のFragment切り替えはReplaceメソッドを使用せずに処理する
	 * @param currentFragment 既に生成されているFragmentの状態を変えるメソッド
	 */
	private void fragmentChange(String aKey, Fragment currentFragment) {
		// Shows the fragment whose tag matches aKey and hides the other created fragments, in a
		// transaction of its own. If no fragment is in the container, it commits an empty
		// transaction.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (currentFragment != null) {
			Fragment v_fragment = mVidyoFragment;
			if (v_fragment != null) {
				// Identity comparison against literals matches because setFragment passes
				// mFragmentTag, which holds the same string literals.
				if ("VidyoFragment" == aKey) {
					transaction.show(v_fragment);
				} else {
					transaction.hide(v_fragment);
				}
			}
			Fragment c_fragment = mChatFragment;
			if (c_fragment != null) {
				if ("ChatFragment" == aKey) {
					transaction.show(c_fragment);
				} else {
					transaction.hide(c_fragment);
				}
			}
			Fragment q_fragment = mQuickEnqueteFragment;
			if (q_fragment != null) {
				if ("QuickEnqeteFragment" == aKey) {
					transaction.show(q_fragment);
				} else {
					transaction.hide(q_fragment);
				}
			}
		}
		transaction.commit();
	}

	private void showToast(int showToastKind, String noticeMessage) {
		// Toasts are placed by calcToastLocation and use the last measured view width; nothing
		// shows while notices are turned off.
		if (isNoticeToast) {
			Point point = calcToastLocation();
			mNoticeMessageToast.showToast(showToastKind, noticeMessage, point.x, point.y, mVideoViewWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	private Point calcToastLocation() {
		Point retPoint = new Point();
		Point dispSize = new Point();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		disp.getSize(dispSize);

		// This reduces to the status bar height, so the toast starts just below the status bar;
		// for example, a 72 px status bar gives y = 72.
		int verticalpostition = dispSize.y - (dispSize.y - getStatusBarHeight());

		// On phones in landscape the toast goes to the top edge, y = 0.
		if (!Utils.isTablet(this)) {
			if (VidyoFragment.isLandScape) {
				verticalpostition = dispSize.y - dispSize.y;
			}
		}

		// Without a long tap the toast also goes to y = 0, but an open chat fragment sets it back
		// to the status bar height below.
		if (!VidyoFragment.longTap) {
			verticalpostition = dispSize.y - dispSize.y;
		}

		if (FragmentSwitchStateModel.isOpenChatFragment()) {
			verticalpostition = dispSize.y - (dispSize.y - getStatusBarHeight());
		}

		// x is a third of the display width; for example, a 1080 px wide display gives x = 360.
		retPoint.set(dispSize.x / 3, verticalpostition);
		return retPoint;
	}


	@Override
	public void onTimerFinish(boolean isJoinConference) {
		// Only an unjoined session gets the time-up error dialog, which carries the room details
		// so that it can retry.
		if (!isJoinConference) {
			mErrorDialog = new ConferenceErrorDialog(this, this);
			ConferenceErrorDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
			ConferenceErrorDialog.setErrorDialogSelect("CONFERENCETIMEUP");
			mErrorDialog.show();
		}
	}

	private void doConferenceStart() {

		// Registers this activity with the native application before joining, then starts the
		// timer so that a slow join can time out.
		mApp.SetDefaultApp(this);

		if (conferenceTimer != null) {
			conferenceTimer.start();
		}

		// Joins with only the user name; the remaining arguments are passed empty or zero.
		mApp.joinConference(mUserName, "", 0, 0, "");
		// The initial mute extras are applied right after the join request; after joining, menu
		// rebuilds apply the same flags through the status methods.
		if (mHardIconState.isMikeCheck() == false)
			mApp.muteMicrophone(true);
		if (mHardIconState.isSpeakerCheck() == false)
			mApp.muteSpeaker(true);
	}


	private void bandWidthSet(V5ConferenceInfo v5ConferenceInfo) {
		int setUpstreamBandwidth;
		int setDownstreamBandwidth;
		// Chooses the bandwidth pair and passes it to setVideoQualityToLib. The preference strings
		// must hold decimal integers, because Integer.valueOf throws NumberFormatException
		// otherwise.
		int bandWidthListPosition = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTPOSITION"));

		// Without an admin setting, list position 6 uses separate send and receive preferences;
		// any other position uses one value for both directions.
		if (!v5ConferenceInfo.specifiedByAdmin) {
			if (bandWidthListPosition == 6) {
				setUpstreamBandwidth = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTSENDBANDVALUE"));
				setDownstreamBandwidth = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTRECVBANDVALUE"));
			} else {
				setUpstreamBandwidth = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTBANDWIDTHVALUE"));
				setDownstreamBandwidth = Integer.valueOf(PreferenceModel.readSharedPrefrrences(this, "QUALITYLISTBANDWIDTHVALUE"));
			}
		} else {
			// With an admin setting, a non-zero video quality is used for both directions; for
			// example, 512 gives 512 up and 512 down. A quality of 0 falls back to the separate
			// upstream and downstream values.
			if (v5ConferenceInfo.videoQuality != 0) {
				setUpstreamBandwidth = v5ConferenceInfo.videoQuality;
				setDownstreamBandwidth = v5ConferenceInfo.videoQuality;
			} else {
				setUpstreamBandwidth = v5ConferenceInfo.upStreamBandwidth;
				setDownstreamBandwidth = v5ConferenceInfo.downStreamBandwidth;
			}
		}
		setVideoQualityToLib(setUpstreamBandwidth, setDownstreamBandwidth);
	}
	/**
	 * Bandwidth Setting LibUse
	 **/

	public void setVideoQualityToLib(int setUpstreamBandwidth, int setDownstreamBandwidth) {
		Dlog.d(TAG, String.valueOf(setUpstreamBandwidth));
		Dlog.d(TAG, String.valueOf(setDownstreamBandwidth));
		// The video preference is derived from the two rates, and the rates themselves become the
		// send and receive limits.
		int videoPrefarence = VideoBandWidthSetthing.VideoPreferenceByBandWidth(setUpstreamBandwidth, setDownstreamBandwidth);
		mApp.setVideoPreferences(videoPrefarence);
		mApp.setSendMaxKbps(setUpstreamBandwidth);
		mApp.setRecvMaxkbps(setDownstreamBandwidth);
		return;
	}

	/*
	* 会議残り時間の通知トースト表示
	* */
	private void getRemainTimeMessage(V5ConferenceInfo v5ConferenceInfo) {
		boolean isReserved = v5ConferenceInfo.isReserved;
		long remainTime = v5ConferenceInfo.RemainTime;
		// A reserved meeting and an ad hoc meeting use different message texts. remainTime at or
		// below 0 means an extension; 1 to 300 gives the 5 message; 301 to 600 gives the 10
		// message; above 600 shows nothing. For example, 450 shows the 10 message.
		if (isReserved) {
			if (remainTime <= 0) {
				showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_NOTICE_CONFERENCE_HAS_EXTEND_FOR_RESERVED));
			} else if (remainTime <= 600) {
				if (remainTime <= 300) {
					showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_RAMAINTIMENOTICEMESSAGE, 5));
				} else {
					showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_RAMAINTIMENOTICEMESSAGE, 10));
				}
			}
		} else {
			if (remainTime <= 0) {
				showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_NOTICE_CONFERENCE_HAS_EXTEND));
			} else if (remainTime <= 600) {
				if (remainTime <= 300) {
					showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_NOTICE_CONFERENCE_WILL_END, 5));
				} else {
					showToast(Constants.NOTICE_KIND_REMAINTIME_MESSAGE, getString(R.string.vrms5_NOTICE_CONFERENCE_WILL_END, 10));
				}
			}
		}
	}

	private boolean isCancelMaintenance(V5ConferenceInfo v5ConferenceInfo) {
		// True when the maintenance window has collapsed to equal start and end times while
		// maintenance time was still remaining before.
		return v5ConferenceInfo.MaintenanceStartTime == v5ConferenceInfo.MaintenanceEndTime
				&& v5ConferenceInfo.OldMaintenanceRemainTime > 0;
	}

	private boolean isCancelNextMeeting(V5ConferenceInfo v5ConferenceInfo) {
		// True when there is no end time and the remaining time has just dropped from non-zero to
		// zero.
		return v5ConferenceInfo.ConferenceEndTime == 0 && v5ConferenceInfo.OldRemainTime != 0
				&& v5ConferenceInfo.RemainTime == 0;
	}

	/*
	* 個人設定(通知・表示名・拡大表示)の反映
	* */
	private void setPersonalSetting() {
		// Boolean.valueOf is true only for "true", ignoring case, so a missing preference turns
		// notices, display names and expansion off.
		boolean notice = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SP_NOTIFICATION"));
		isNoticeToast = notice;
		boolean displayname = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SP_DISPLAYNAMEDRAW"));
		mVidyoFragment.setDisplaynameVisivility(displayname);
		boolean expansion = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(this, "SP_EXPANSION"));
		VidyoFragment.isExpansion = expansion;
		mVidyoFragment.setExpantion();
	}

	@Override
	public void onExpansionClick(boolean bool) {
		mVidyoFragment.setExpantion();
	}

	/*
	* DisplayName設定
	* */
	@Override
	public void onDrawDisplayNamenClick(boolean bool) {
		mVidyoFragment.setDisplaynameVisivility(bool);
	}

	/*
	* SelfView制御
	* */
	@Override
	public void onShowSelfView(boolean bool) {
		updateShowingSelfVideo();
	}


	@Override
	public void onShowAlwaysSelfView(boolean bool) {
		updateShowingSelfVideo();
	}

	/*
	* SelfViewの状態更新
	* */
	private void updateShowingSelfVideo() {
		// Maps the model flags to the fragment's self-view mode: show and always gives 0, show
		// only gives 2, and hidden gives 1. The video-mute flag is cleared for always, and for
		// show only when the camera is on.
		if (mConferenceModel.isShowSelfView) {
			if (mConferenceModel.isShowAlwaysSelfView) {
				mVidyoFragment.setShowSelfView(0);
				mConferenceDeviceModel.isVideoMute = false;
			} else {
				mVidyoFragment.setShowSelfView(2);
				if (HardIconState.isCameraCheck()) {
					mConferenceDeviceModel.isVideoMute = false;
				}
			}
		} else {
			mVidyoFragment.setShowSelfView(1);
		}
	}

	/*
	* 会議通知トーストの表示
	* */
	@Override
	public void onNoticeSetthing(boolean bool) {
		isNoticeToast = bool;
	}

	@Override
	public void onCameraChange(int index) {
		// Index 0 logs as back and 1 as front; both unmute and select that camera, save the index,
		// and mark the camera on. Any other index mutes the camera and marks it off.
		if (index == 0) {
			Dlog.d(TAG, "CAMERA_BACK");
			mApp.muteCamera(false);
			mApp.selectDevice(3, index);
			PreferenceModel.saveSharedPrefrences(this, String.valueOf(index), "SP_CAMERA_DEVICEID");
			mVidyoFragment.setFrontCamera(false);
			HardIconState.cameraCheck = true;
			updateShowingSelfVideo();
		} else if (index == 1) {
			Dlog.d(TAG, "CAMERA_FRONT");
			mApp.muteCamera(false);
			mApp.selectDevice(3, index);
			PreferenceModel.saveSharedPrefrences(this, String.valueOf(index), "SP_CAMERA_DEVICEID");
			mVidyoFragment.setFrontCamera(true);
			HardIconState.cameraCheck = true;
			updateShowingSelfVideo();
		} else {
			mApp.muteCamera(true);
			HardIconState.cameraCheck = false;
			updateShowingSelfVideo();
		}
		Dlog.d(TAG + " camera mute state:", String.valueOf(mApp.isCameraMuted()));
	}

	private void beginMuteVideo() {
		// The video-mute flag is set only when the camera is off and self view is either hidden or
		// not shown always; in every other case it stays as it is.
		if (!HardIconState.cameraCheck) {
			if (!mConferenceModel.isShowSelfView) {
				mConferenceDeviceModel.isVideoMute = true;
			} else if (mConferenceModel.isShowSelfView) {
				if (!mConferenceModel.isShowAlwaysSelfView) {
					mConferenceDeviceModel.isVideoMute = true;
				}
			}
		}
	}


	@Override
	public void onStop() {
		super.onStop();
	}

	private void setChatHandler() {
		/*
		* Handler init.
		* */
		message_handler = new Handler();
		// The handler is created on the UI thread in onCreate and shared by both event sinks.
		V5ChatEventSinkCli.setHandler(message_handler);
		V5ConferenceEventSinkCli.setHandler(message_handler);
	}

	/**
	 * Used by the recording listeners; the OK button only closes the dialog.
	 */
	public void showRecordingErrorDialog(String Message) {
		new AlertDialog.Builder(this)
				.setMessage(Message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				}).show();
	}

	private void wantRecoding(int projectMode) {
		// Mode 1: with recording permission, the drawer entry is disabled only if the room
		// disallows recording; without permission, it is disabled and only shows the current
		// state. Mode 2 also disables it when autoRecord is 2.
		switch (projectMode) {
			case 1:
				if (mConferenceModel.beginPermission.isRecordingConference()) {
					if (!mV5ConferenceInfo.allowRecord) {
						mNavigationDrawerFragment.setEnableRecoding(false);
					}
				} else {
					mNavigationDrawerFragment.setEnableRecoding(false);
					if (mV5ConferenceInfo.isRecoading) {
						mNavigationDrawerFragment.setRecording(true);
					} else {
						mNavigationDrawerFragment.setRecording(false);
					}
				}
				break;
			case 2:
				if (mConferenceModel.beginPermission.isRecordingConference()) {
					if (!mV5ConferenceInfo.allowRecord || mV5ConferenceInfo.autoRecord == 2) {
						mNavigationDrawerFragment.setEnableRecoding(false);
						if (mV5ConferenceInfo.isRecoading) {
							mNavigationDrawerFragment.setRecording(true);
						} else {
							mNavigationDrawerFragment.setRecording(false);
						}
					}
				} else {
					mNavigationDrawerFragment.setEnableRecoding(false);
					if (mV5ConferenceInfo.isRecoading) {
						mNavigationDrawerFragment.setRecording(true);
					} else {
						mNavigationDrawerFragment.setRecording(false);
					}
				}
				break;
		}
	}


	public void setConferenceListner() {
		
		// The join listener handles the outcome of the join started in doConferenceStart.
		V5EventListener.OnJoinConferenceListener joinconferenceListner = new V5EventListener.OnJoinConferenceListener() {
			@SuppressLint("NewApi")
			@Override
			public void onReceiveJoinConferenceRequest(String token, String V5LiteURL) {

			}

			@Override
			public void onJoinConferenceFailed(V5ErrorInfo joinConferenceFieldInfo) {

				// Failures that arrive after the activity began finishing are ignored.
				if (!ConferenceActivity.this.isFinishing()) {

					conferenceTimer.setJoinConference(true);
					if (conferenceTimer != null) {
						conferenceTimer.cancel();
					}

					// Reasons from 200 to 299 are not treated as errors and leave the progress
					// dialog up; for example, 404 is outside that range and shows a dialog.
					if (joinConferenceFieldInfo.getReason() < 200 || 299 < joinConferenceFieldInfo.getReason()) {
						// A required or an invalid conference password each open the event dialog
						// in password mode, with the room and user name so it can retry. Any other
						// failure shows the general message and marks the model for retry.
						if (joinConferenceFieldInfo.getReason() == Constants.V5ErrorReason.V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_REQUIRED_CONFERENCE_PW) {
							mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
							ConferenceEventDialog.setEvetDialogSelect("CONFERENCEPASSWORD");
							ConferenceEventDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
							ConferenceEventDialog.setDisplayname(mUserName);
							mEventDialog.show();
						} else if (joinConferenceFieldInfo.getReason() == Constants.V5ErrorReason.V5_PORTAL_PREPARE_JOIN_CONF_HTTP_RESPONSE_INVALID_CONFERENCE_PW) {
							mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
							ConferenceEventDialog.setEvetDialogSelect("INVALID_PASSWORD");
							ConferenceEventDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
							ConferenceEventDialog.setDisplayname(mUserName);
							mEventDialog.show();
						} else {
							mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
							String e_message = Utils.getGeneralErrorMessageString(ConferenceActivity.this,joinConferenceFieldInfo.getReason());
							ConferenceEventDialog.setEvetDialogSelect("COFERENCEERRORREASONDIALOG");
							ConferenceEventDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
							ConferenceEventDialog.setErrorMessage(e_message);
							mEventDialog.show();
							mConferenceModel.isRetry = true;
						}

						// The progress dialog closes only on the error path.
						ProgressDialogCreate.progressDialogClose();
					}
				}
			}

			@SuppressLint("NewApi")
			@Override
			public void onJoinedConference(V5ConferenceInfo v5ConferenceInfo) {
				Dlog.d(TAG, "onJoinedConference");
				// Joined: the timer is marked joined and canceled first so that it cannot show the
				// time-up dialog, then the conference info is stored and the personal settings are
				// applied.
				mApp.speachLangGetRequest(0);
				conferenceTimer.setJoinConference(true);
				if (conferenceTimer != null) {
					conferenceTimer.cancel();
				}

				mV5ConferenceInfo = v5ConferenceInfo;

				setPersonalSetting();

				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


				// A wired headset keeps audio off the loudspeaker; otherwise the speakerphone is
				// turned on.
				if (mConferenceModel.isHeadsetPlug()) {//head set が接続されている場合は、スピーカーからの聞こえなくて良い
					mAudioManager.setSpeakerphoneOn(false);
				}else {
					mAudioManager.setSpeakerphoneOn(true);
				}
				// MODE_IN_COMMUNICATION is the default. For the manufacturer checked here, the
				// listed models always get MODE_NORMAL, and other models get it only when
				// Utils.isSpMicDevice accepts the device name.
				int mode = AudioManager.MODE_IN_COMMUNICATION;
				String manufacturer = Build.MANUFACTURER.toLowerCase();
				String device = Build.DEVICE.toLowerCase();
				String model = Build.MODEL.toLowerCase();
				Dlog.d(TAG, "manufacturer = " + manufacturer);
				Dlog.d(TAG, "device = " + device);
				Dlog.d(TAG, "model = " + model);
				if (manufacturer.equalsIgnoreCase("samsung")) {
					if (!model.equalsIgnoreCase("sm-g9350") && !model.equalsIgnoreCase("sm-t670") && !model.equalsIgnoreCase("SCV33") && !model.equalsIgnoreCase("SC-02H") && !model.equalsIgnoreCase("SM-G930") && !model.equalsIgnoreCase("SM-G935")) {
						if (Utils.isSpMicDevice(device)) {
							mode = AudioManager.MODE_NORMAL;
						}
					} else {
						mode = AudioManager.MODE_NORMAL;
					}
				}
				mAudioManager.setMode(mode);

				// The native side gets the fragment's current orientation before the devices
				// start.
				mApp.SetOrientation(mVidyoFragment.getCurrentOrientation());

				Dlog.d("joinconference_specific", String.valueOf(mV5ConferenceInfo.specifiedByAdmin));
				Dlog.d("joinconference_videoquality", String.valueOf(mV5ConferenceInfo.videoQuality));
				Dlog.d("joinconference_upstream", String.valueOf(mV5ConferenceInfo.upStreamBandwidth));
				Dlog.d("joinconference_downstream", String.valueOf(mV5ConferenceInfo.downStreamBandwidth));
				Dlog.d("joinconference_getSendMaxbps", String.valueOf(mApp.getSendMaxKbps()));
				Dlog.d("joinconference_getRcvMaxbps", String.valueOf(mApp.getRcvMaxKbps()));
				Dlog.d("joinconference_getVideoPrefarence", String.valueOf(mApp.getVideoPreferences()));

				// Camera index 1 is selected and saved, matching the front camera case in
				// onCameraChange.
				mApp.selectDevice(3, 1);
				PreferenceModel.saveSharedPrefrences(ConferenceActivity.this, "1", "SP_CAMERA_DEVICEID");

				mVidyoFragment.startDevices();

				// Camera mute is set in two passes: first from the icon flag when the permission
				// check returns true, then overridden by the forced setting, where 0 mutes, 1
				// unmutes and any other value follows the icon flag.
				if (!HardIconState.isCameraCheck()) {
					if (mConferenceModel.beginPermission.isCameraDeviceMute()) {
						mApp.muteCamera(true);
					}

				} else {
					if (mConferenceModel.beginPermission.isCameraDeviceMute()) {
						mApp.muteCamera(false);
					}
				}

				if (mConferenceModel.beginMeetingSetthingData != null) {
					if (mConferenceModel.beginMeetingSetthingData.getForcedCamera(mCameraCheck) == 0) {
						mApp.muteCamera(true);
					} else if (mConferenceModel.beginMeetingSetthingData.getForcedCamera(mCameraCheck) == 1) {
						mApp.muteCamera(false);
					} else {
						if (HardIconState.isCameraCheck()) {
							mApp.muteCamera(false);
						} else {
							mApp.muteCamera(true);
						}
					}
				}

				// selfViewConfig chooses the source of the self-view flags: 0 uses the saved
				// preferences, 1 forces always shown, 2 forces hidden, 3 shows without always and
				// may mark the video muted. A null config or another value leaves the model flags
				// unchanged.
				if (mConferenceModel.sessionLinkedData != null && mConferenceModel.sessionLinkedData.selfViewConfig == 0) {
					Dlog.d(TAG, "self view user local chacsh");
					Dlog.d(TAG, PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWSELFVIEW") + ":" + PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWALWAYSSELFVIEW"));
					mConferenceModel.isShowSelfView = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWSELFVIEW"));
					mConferenceModel.isShowAlwaysSelfView = Boolean.valueOf(PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWALWAYSSELFVIEW"));
					updateShowingSelfVideo();
				} else if (mConferenceModel.sessionLinkedData != null && mConferenceModel.sessionLinkedData.selfViewConfig == 1) {
					Dlog.d(TAG, "self view on");
					mConferenceModel.isShowSelfView = true;
					mConferenceModel.isShowAlwaysSelfView = true;
					updateShowingSelfVideo();
				} else if (mConferenceModel.sessionLinkedData != null && mConferenceModel.sessionLinkedData.selfViewConfig == 2) {
					Dlog.d(TAG, "self view off");
					mConferenceModel.isShowSelfView = false;
					mConferenceModel.isShowAlwaysSelfView = false;
					updateShowingSelfVideo();
				} else if (mConferenceModel.sessionLinkedData != null && mConferenceModel.sessionLinkedData.selfViewConfig == 3) {
					Dlog.d(TAG, "self view auto");
					Dlog.d(TAG, PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWSELFVIEW") + ":" + PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_SHOWALWAYSSELFVIEW"));
					mConferenceModel.isShowSelfView = true;
					mConferenceModel.isShowAlwaysSelfView = false;
					updateShowingSelfVideo();
					beginMuteVideo();
				}

				// parseInt throws if SP_MAX_PARTICIPANTS is missing or not numeric.
				mApp.setMaxParticipants(Integer.parseInt(PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_MAX_PARTICIPANTS")));
				// The country-code and video-address responses arrive through the listeners
				// registered further below, which store them in the model.
				mApp.getCountryCodesListRequest(Utils.getCountryCodeLanguage());  //接続国コード
				mApp.getVideoAddressListRequest("address_id", "asc"); //情報取得

				// The conference info is stored in the model and in the info dialog before the
				// menu and drawer are built, because both read it.
				mConferenceModel.setConferenceInfo(mV5ConferenceInfo);
				/*
				 * V5ConferenceParamterの値をもとに出来るUI制御
				 */
				ConferenceInfoDialog.setV5ConferenceInfoData(mV5ConferenceInfo);
				pastTime = mV5ConferenceInfo.PastTime;
				// Allows the toolbar icons; the invalidation makes onCreateOptionsMenu run
				// menuIconSetting.
				showIconFlag = true;
				invalidateOptionsMenu();
				// The drawer is set up here because recording(true), wantRecoding and the
				// translation and chat calls below all use it.
				initializeNavigationDrawer();
				/*
				 * 画面中央のプログレスバーだけ非表示にする
				 */
				ProgressDialogCreate.progressDialogClose();

				/*
				Hintダイアログ表示
				 */
				if (!Boolean.valueOf(PreferenceModel.readSharedPrefrrences(ConferenceActivity.this, "SP_HINTDIALOG"))) {
					// The hint dialog shows unless SP_HINTDIALOG is "true".
					confarenceHintDialog.show();
				}

				// A remaining-time toast needs a changed remaining or maintenance time, and a
				// reserved meeting or a set end time.
				if (mV5ConferenceInfo.RemainTimeChanged || mV5ConferenceInfo.MaintenanceRemainTimeChanged) {
					if (mV5ConferenceInfo.isReserved || mV5ConferenceInfo.ConferenceEndTime > 0) {
						getRemainTimeMessage(mV5ConferenceInfo);
					}
				}

				if (mV5ConferenceInfo.isRecoading) {
					recording(true);
				}

				Dlog.d(TAG, "conference_operation:isTransrationClientUse:" + String.valueOf(mConferenceModel.beginPermission.isTransrationClientUse()));
				Dlog.d(TAG, "conference_operation:isTransrationRoomSetting:" + String.valueOf(mConferenceModel.beginPermission.isTransrationRoomSetting()));
				Dlog.d(TAG, "conference_operation:mCisTransrationSystem():" + String.valueOf(mConferenceModel.beginPermission.isTransrationSystem()));
				Dlog.d(TAG, "conference_operation:isTransrationUser():" + String.valueOf(mConferenceModel.beginPermission.isTransrationUser()));
				// Translation is turned off when the system allows it but the room does not;
				// otherwise, if any of system, user or room is off, the drawer uses its separate
				// disable call.
				if (mConferenceModel.beginPermission.isTransrationSystem() && !mConferenceModel.beginPermission.isTransrationRoomSetting()) {
					mNavigationDrawerFragment.setEnableTranslation(false);
				} else if (!mConferenceModel.beginPermission.isTransrationSystem() || !mConferenceModel.beginPermission.isTransrationUser() || !mConferenceModel.beginPermission.isTransrationRoomSetting()) {
					mNavigationDrawerFragment.setTranlationDisable();
				}

				wantRecoding(1);

				Dlog.d(TAG, "legacy per mission" + String.valueOf(mConferenceModel.beginPermission.isLegacy()));
				Dlog.d(TAG, "call out per mission" + String.valueOf(mConferenceModel.beginPermission.isLegacyDeviceCallOut()));

				// The chat permission controls both the send button and the drawer chat entry.
				mChatFragment.setDisableSendButton(mConferenceModel.beginPermission.isChatPermission());
				mNavigationDrawerFragment.setEnableChat(mConferenceModel.beginPermission.isChatPermission());
				conferenceSettingDialog.setBandwidthFlag(mV5ConferenceInfo.specifiedByAdmin, mV5ConferenceInfo.videoQuality, mV5ConferenceInfo.upStreamBandwidth, mV5ConferenceInfo.downStreamBandwidth);
				conferenceVideoSettingDialog.setBandwidthFlag(mV5ConferenceInfo.specifiedByAdmin, mV5ConferenceInfo.videoQuality, mV5ConferenceInfo.upStreamBandwidth, mV5ConferenceInfo.downStreamBandwidth);
			}
		};

		// Each listener is a static field on the sink, so registering replaces any listener set
		// before.
		V5ConferenceEventSinkCli.mOnJoinConferenceListener = joinconferenceListner;
		/*
		会議イベント通知（参加者が直接操作）
		*/
		V5EventListener.OnJoinParticipantListener joinparticipantlistener = new V5EventListener.OnJoinParticipantListener() {
			// The first participant notice describes this client: it is added to the PID list and
			// the dialog list, and its entry supplies the info dialog's display name and the
			// model's participant id.
			@Override
			public void onJoinConferenceTheFirstarticipantMemberNotify(ParticipantData firstParticipantsData) {
				String f_displayname;
				String f_id;
				f_displayname = firstParticipantsData.getDisplayname();
				f_id = firstParticipantsData.getId();
				int role = firstParticipantsData.role;
				// The model's participant id comes from index 0 of the PID list, so this notice
				// must arrive while that list is empty.
				V5QuanovioVidyoPid.addParticipantList(new ParticipantData(f_id, f_displayname, role));
				ConferenceParticipantsListDialog.mfirParticipantList.add(new ParticipantsListItem(f_displayname, f_id));
				ConferenceParticipantsListDialog.mParticipantsList = ConferenceParticipantsListDialog.mfirParticipantList;
				ConferenceInfoDialog.setDisplayname(ConferenceParticipantsListDialog.mfirParticipantList.get(0).mUserName);

				if (V5QuanovioVidyoPid.participantList != null) {
					ConferenceParticipantsListDialog.setParticipantsCount(V5QuanovioVidyoPid.participantList.size());
				}

				mConferenceModel.setPaericipantId(V5QuanovioVidyoPid.participantList.get(0).getId());
				mConferenceModel.setSelfData(firstParticipantsData);
			}

			@Override
			public void onJoinConferenceParticipantsNotify(ArrayList<ParticipantData> participantsList) {
				if (participantsList != null) {
					for (ParticipantData data : participantsList) {
						V5QuanovioVidyoPid.addParticipantList(data);
						// Every participant goes into the PID list, but role 0 entries are left
						// out of the visible list and the count.
						if (data.role != 0) {
							ConferenceParticipantsListDialog.mfirParticipantList.add(new ParticipantsListItem(data.getDisplayname(), data.getId()));
							ConferenceParticipantsListDialog.mParticipantsList = ConferenceParticipantsListDialog.mfirParticipantList;
						}
					}
					mConferenceModel.participantListData = participantsList;
					if (ConferenceParticipantsListDialog.mfirParticipantList != null) {
						ConferenceParticipantsListDialog.setParticipantsCount(ConferenceParticipantsListDialog.mfirParticipantList.size());
					}
				}
			}

			@Override
			public void onParticipantJoined(ParticipantData participantData) {
				Dlog.d(TAG, "onParticipantJoined ");
				String p_displayname = participantData.getDisplayname();
				String p_id = participantData.getId();
				V5QuanovioVidyoPid.addParticipantList(new ParticipantData(p_id, p_displayname));

				// Only participants with a non-zero role get a join toast and a visible list
				// entry; the model list gets everyone once it exists.
				if (participantData.role != 0) {
					showToast(Constants.NOTICE_KIND_PARTICIAPNT_JOIN, p_displayname + getString(R.string.vrms5_NOTICE_PARTICIPANT_JOINED_MESSAGE));
					ConferenceParticipantsListDialog.mfirParticipantList.add(new ParticipantsListItem(p_displayname, p_id));
					ConferenceParticipantsListDialog.participantListSet(ConferenceParticipantsListDialog.mfirParticipantList);
				}

				if (ConferenceParticipantsListDialog.mfirParticipantList != null) {
					ConferenceParticipantsListDialog.setParticipantsCount(ConferenceParticipantsListDialog.mfirParticipantList.size());
				}

				if (conferenceParticipantsListDialog != null) {
					conferenceParticipantsListDialog.setTitle();
				}

				if (mConferenceModel.participantListData != null) {
					mConferenceModel.participantListData.add(participantData);
				}
			}

			@Override
			public void onParticipantLeaved(ParticipantData participantData) {
				String lp_displayname = participantData.getDisplayname();
				String lp_id = participantData.getId();
				showToast(Constants.NOTICE_KIND_PARTICIPANT_LEAVED, lp_displayname + getString(R.string.vrms5_NOTICE_PARTICIPANT_LEAVED_MESSAGE));
				// Removes the participant from the PID list and the first matching entry from the
				// visible and model lists. Each loop stops at the first id match, so duplicate ids
				// keep their later copies.
				V5QuanovioVidyoPid.removeParticipants(lp_id);
				for (int i = 0; i < ConferenceParticipantsListDialog.mfirParticipantList.size(); i++) {
					if (ConferenceParticipantsListDialog.mfirParticipantList.get(i).mPid.equals(lp_id)) {
						ConferenceParticipantsListDialog.mfirParticipantList.remove(i);
						ConferenceParticipantsListDialog.participantListSet(ConferenceParticipantsListDialog.mfirParticipantList);
						break;
					}
				}

				if (mConferenceModel.participantListData != null) {
					for (int i = 0; i < mConferenceModel.participantListData.size(); i++) {
						if (mConferenceModel.participantListData.get(i).getId().equals(lp_id)) {
							mConferenceModel.participantListData.remove(i);
							break;
						}
					}
				}

				if (ConferenceParticipantsListDialog.mfirParticipantList != null) {
					ConferenceParticipantsListDialog.setParticipantsCount(ConferenceParticipantsListDialog.mfirParticipantList.size());
				}

				if (conferenceParticipantsListDialog != null) {
					conferenceParticipantsListDialog.setTitle();
				}
			}
		};


		V5ConferenceEventSinkCli.mOnJoinParticipantListener = joinparticipantlistener;

		/*
		 * ロビーコールバッグ
		 */
		V5ConferenceEventSinkCli.mOnLobbyEventListener = new V5EventListener.OnLobbyEventListener() {
			@Override
			public void onJoinToLobbySuccess() {
				Dlog.d(TAG, "onJoinToLobbySuccess");
				// Reaching the lobby marks the timer as joined without canceling it, and updates
				// the progress text.
				conferenceTimer.setJoinConference(true);
				ProgressDialogCreate.progressDialogChangeText(ConferenceActivity.this,getString(R.string.vrms5_PROGRESS_JOIN_TO_LOBBY_SUCCESS));
			}

			@Override
			public void onConfirmJoinParticipant(String displayName,String token) {

			}

			@Override
			public void onCancelJoinParticipant(String displayname,String token, int VM5ConfirmJoinResult) {

			}

			@Override
			public void onResultJoinParticipant(String displayname,int VM5ConfirmJoinResult) {

			}


		};

		/*
		 * ルームから拒否されたことをcallbackで通知
		 */
		V5ConferenceEventSinkCli.mOnRcvRejectParticipantListener = new V5EventListener.OnRcvRejectParticipantListener() {
			@Override
			public void onRcvRejectParticipant(ParticipantData participantData) {
				// A rejection shows the error dialog in rejected mode with the rejected display
				// name; the static settings are made before the dialog is built.
				String rjct_displayName = participantData.getDisplayname();
				participantData.getId();
				//参加拒否ダイアログ表示
				ConferenceErrorDialog.setErrorDialogSelect("RJCTROOM");
				ConferenceErrorDialog.setDisplayname(rjct_displayName);
				mErrorDialog = new ConferenceErrorDialog(ConferenceActivity.this, ConferenceActivity.this);
				mErrorDialog.show();
			}
		};

		V5ConferenceEventSinkCli.mOnPastTimeListener = new V5EventListener.OnPastTimeListener() {
			@Override
			public void onPastTimeStart() {
				// Starts the info dialog timer from pastTime and records the phase, so that
				// onResume can restart it.
				conferenceInfoDialog.timerStart(pastTime);
				isPastTime = true;
			}

			@Override
			public void onPastTimeStop() {
				conferenceInfoDialog.timerStop();
				isPastTime = false;
			}
		};

		V5ConferenceEventSinkCli.mOnInviteMailIsSentListener = new V5EventListener.OnInviteMailIsSentListener() {
			@Override
			public void onInviteMailIsSent(V5ErrorInfo invaiteInfo) {
				// Only V5_PORTAL_INVITE_MAIL_EMAIL_SEND_SUCCESS shows the invite-sent dialog. Any other reason is ignored.
				if (invaiteInfo.getReason() == Constants.V5ErrorReason.V5_PORTAL_INVITE_MAIL_EMAIL_SEND_SUCCESS) {
					mEventDialog = new ConferenceEventDialog(ConferenceActivity.this);
					ConferenceEventDialog.setEvetDialogSelect("INVITEMAILSUCSESS");
					ConferenceEventDialog.setMailAddress(invaiteInfo.getAdress());
					mEventDialog.show();
				}
			}
		};

		V5ConferenceEventSinkCli.mOnConferenceStatusUpdatedListener = new V5EventListener.OnConferenceStatusUpdatedListener() {
			@Override
			public void onConferenceStatusUpdated(V5ConferenceInfo v5ConferenceStatus) {

				// Each status update replaces the stored info. The info dialog is edited directly
				// once it has been created; otherwise the data is stored for when it opens.
				mV5ConferenceInfo = v5ConferenceStatus;

				mConferenceModel.setConferenceInfo(mV5ConferenceInfo);

				if (conferenceInfoDialog.conferenceInfoCreateFlag) {
					if (mV5ConferenceInfo.ConferenceName != null) {
						try {
							// ConferenceName is a byte array decoded as UTF-8; an empty array
							// shows "---".
							if (mV5ConferenceInfo.ConferenceName.length == 0) {
								ConferenceInfoDialog.conferenceInfoDialogRoomNameEdit.setText("---");
							} else {
								ConferenceInfoDialog.conferenceInfoDialogRoomNameEdit.setText(new String(mV5ConferenceInfo.ConferenceName, "UTF-8"));
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					ConferenceInfoDialog.conferenceInfoDialogentryRefusalSwitch.setChecked(mV5ConferenceInfo.isLocked);

					// The maintenance line shows when either time is non-zero; both times are
					// converted from Unix timestamps.
					if (mV5ConferenceInfo.MaintenanceStartTime != 0 ||
							mV5ConferenceInfo.MaintenanceEndTime != 0) {
						ConferenceInfoDialog.conferenceMaintenanseInfo.setText(getString(R.string.vrms5_NOTICE_MAINTENANCE_INFO,
								Utils.unixTimeStampConvert(mV5ConferenceInfo.MaintenanceStartTime),
								Utils.unixTimeStampConvert(mV5ConferenceInfo.MaintenanceEndTime)));
					} else {
						ConferenceInfoDialog.conferenceMaintenanseInfo.setText("");
					}
				} else {
					ConferenceInfoDialog.setV5ConferenceInfoData(mV5ConferenceInfo);
				}
				/*
				 * V5ConferenceParamterの値をもとに変更されたリソース表示
				 */

				if (mV5ConferenceInfo.RemainTimeChanged || mV5ConferenceInfo.MaintenanceRemainTimeChanged) {
					// The same remaining-time rule as on join, but skipped after the end-time-over
					// notice.
					if ((mV5ConferenceInfo.isReserved || mV5ConferenceInfo.ConferenceEndTime > 0) && !isOverTimeFlag) {
						getRemainTimeMessage(mV5ConferenceInfo);
					}
				}
				// Every update re-applies the recording state; recording() toasts only when the
				// state changed.
				recording(mV5ConferenceInfo.isRecoading);
				wantRecoding(1);
			}
		};

		V5ConferenceEventSinkCli.mOnReconnectConferenceListener = new V5EventListener.OnReconnectConferenceListener() {
			@Override
			public void onReconnectConference(V5ConferenceInfo conferenceInfo) {
				// A reconnect refreshes the stored info and the elapsed time base without touching
				// the UI.
				mV5ConferenceInfo = conferenceInfo;
				mConferenceModel.setConferenceInfo(mV5ConferenceInfo);
				pastTime = mV5ConferenceInfo.PastTime;
			}
		};

		/*
		 * 会議退出時の理由別処理
		 */
		V5ConferenceEventSinkCli.mOnLeavedConferenceListener = new V5EventListener.OnLeavedConferenceListener() {
			@Override
			public void onLeavedConference(V5ErrorInfo leaveConference) {
				Log.d(TAG, "LEAVE CONFERENCE REASON = " + leaveConference.getReason());
				// Every leave reason first closes progress UI, releases the Bluetooth headset
				// service and clears the retry mark.
				ProgressDialogCreate.progressDialogClose();
				LoadingDialog.dismiss();
				mBlueReceiver.unregisterBluetoothHeadSetService();
				mBlueReceiver.stopBluetoothHeadsetService(ConferenceActivity.this);
				mConferenceModel.isRetry = false;
				// Disconnect codes share one dialog that shows the code and can rejoin. 600 and
				// 603 have their own dialogs, and 23600 to 23800 report a streaming server
				// disconnect. Unknown reasons only do the shared cleanup.
				switch (leaveConference.getReason()) {
					case 401:
					case 403:
					case 404:
					case 486:
					case 500:
					case 31120:
					case 31140:
					case 31150:
					case 31170:
					case 31180:
					case 31190:
					case 31200:
					case 31210:
					case 31220:
					case 31230:
					case 31240:
						mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
						ConferenceEventDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
						ConferenceEventDialog.setEvetDialogSelect("CONFERENCE_LEAVE_DISCONNECTED");
						ConferenceEventDialog.setErrorCode(leaveConference.getReason());
						mEventDialog.show();
						mNoticeMessageToast.dismiss();
						break;
					case 600:
						mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
						ConferenceEventDialog.setEvetDialogSelect("CONFERENCELEAVEREAZONRESERVE");
						mEventDialog.show();
						mNoticeMessageToast.dismiss();
						break;
					case 603:
						mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
						ConferenceEventDialog.setEvetDialogSelect("CONFERENCELEAVEREAZONFORCEDTERMINATION");
						mEventDialog.show();
						mNoticeMessageToast.dismiss();
						break;
					case 23600:
					case 23700:
					case 23800:
						mEventDialog = new ConferenceEventDialog(ConferenceActivity.this, ConferenceActivity.this);
						ConferenceEventDialog.setConferenceClientInfo(mRoomId, mRoomName, mSession, isPinCodeLoginFlag);
						ConferenceEventDialog.setEvetDialogSelect("STREAMING_SERVER_DISCONNECTED");
						mEventDialog.show();
						mNoticeMessageToast.dismiss();
						break;
					// A normal leave stops the Bluetooth audio service and the native logic, opens
					// the success activity as a fresh task, and finishes this one.
					case Constants.V5ErrorReason.V5_APP_LEAVE_CONFERENCE_REASON_SUCCESS:
						Intent intent = new Intent(ConferenceActivity.this, ConferenceBluetoothAudioService.class);
						stopService(intent);
						mApp.StopLogic();
						mNoticeMessageToast.dismiss();
						Intent successIntent = new Intent();
						successIntent.setClass(ConferenceActivity.this, mVrms5ConferenceAPI.getSuccessActivity());
						successIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(successIntent);
						finish();
						break;
					default:
						break;
				}
				// Runs for every reason, so the participant map and any open survey are reset even
				// when a dialog stays on screen.
				V5QuanovioVidyoPid.clearList();
				mConferenceEnqueteDialogManager.enqueteQuestionFinish();
			}
		};


		V5ConferenceEventSinkCli.mOnConferenceEndTimeOverNoticeListener = new V5EventListener.OnConferenceEndTimeOverNoticeListener() {
			@Override
			public void onConferenceEndTimeOverNotice(long minutes) {
				// After this flag is set, status updates no longer show remaining-time toasts.
				isOverTimeFlag = true;
				showToast(Constants.NOTICE_KIND_END_TIME_ORVER, getString(R.string.vrms5_NOTICE_CONFERENCE_HAS_EXTEND_WITH_TIME_FOR_RESERVED, minutes));
			}
		};


		V5ConferenceEventSinkCli.mOnSelectedParticipantsUpdatedListener = new V5EventListener.OnSelectedParticipantsUpdatedListener() {
			@Override
			public void onSelectedParticipantsUpdated(int number, String[] uri) {
				// Cached texture scales are cleared before the new selected URIs rebuild and
				// re-sort the PID order.
				mVidyoFragment.clearVideoTextureScaleMap();
				V5QuanovioVidyoPid.addOnPidList(uri);
				V5QuanovioVidyoPid.sortTransferParticiPantsList();
				V5QuanovioVidyoPid.getlog();
			}
		};

		/*
		 * 録画処理
		 */

		V5ConferenceEventSinkCli.mOnRecordListener = new V5EventListener.OnRecordListener() {
			@Override
			public void onResultRecordStatus(ResultRecordingStatus resultRecordingStatus) {
				Dlog.d(TAG, "onResultRecordStatus");
				Dlog.d(TAG, "status:" + String.valueOf(resultRecordingStatus.getStatsu()));
				Dlog.d(TAG, "reason:" + String.valueOf(resultRecordingStatus.getReason()));
				Dlog.d(TAG, "autoRecording:" + String.valueOf(resultRecordingStatus.isAutoRecording()));
				// An empty message string means the reason needs no dialog; the start and stop
				// errors below use the same rule.
				String result_record_reason = Utils.getRecordingErrorMessageString(ConferenceActivity.this, resultRecordingStatus.getReason());

				if (!result_record_reason.equals("")) {
					try {
						showRecordingErrorDialog(result_record_reason);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


			}

			@Override
			public void onRequestStartRecordNac(int error_code) {
				Dlog.d(TAG,"onRequestStartRecordNac");
				Dlog.d(TAG, "error_code:" + String.valueOf(error_code));
				String recordingstarterrorMessage =  Utils.getRecordingErrorMessageString(ConferenceActivity.this, error_code);
				if (!recordingstarterrorMessage.equals("")) {
					try {
						showRecordingErrorDialog(recordingstarterrorMessage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onRequestStopRecordNac(int error_code) {
				Dlog.d(TAG,"onRequestStopRecordNac");
				Dlog.d(TAG, "error_code:" + String.valueOf(error_code));
				String recordingstoperrorMessage =  Utils.getRecordingErrorMessageString(ConferenceActivity.this, error_code);
				if (!recordingstoperrorMessage.equals("")) {
					try {
						showRecordingErrorDialog(recordingstoperrorMessage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		};

		/*-アンケートコールバック-*/
		V5ConferenceEventSinkCli.mOnEnqueteListener = new V5EventListener.OnEnqueteListener() {
			@Override
			public void onEnquateNuck() {
			}

			@Override
			public void onEnquateAck() {
			}

			@Override
			public void onEnqueteQuestionStart(EnqueteData enquateData) {
				// Only users who may answer see the survey button and the question dialog; the
				// aggregate below shows only to readers.
				if (mConferenceModel.beginPermission.isEnqueteAnserer()) {
					fab.setVisibility(View.VISIBLE);
					mConferenceEnqueteDialogManager.enqueteQuestionStart("ConferenceEnqueteDialog", getSupportFragmentManager(), enquateData);
				}
			}

			@Override
			public void onEnqueteAnswerAggregate(AggragateData aggragateData) {
				if (mConferenceModel.beginPermission.isEnqueteReader()) {
					mConferenceEnqueteDialogManager.enqueteAggregateStart("ConferenceEnqueteDialog", getSupportFragmentManager(), aggragateData);
				}
			}

			@Override
			public void onEnqueteAnswerAggregateEnd() {
				mConferenceEnqueteDialogManager.enqueteAggregateEnd("ConferenceEnqueteDialog", getSupportFragmentManager());
			}

			@Override
			public void onEnqueteAnswerPause(String eid) {
				mConferenceEnqueteDialogManager.enqueteStateChange("ConferenceEnqueteDialog", getSupportFragmentManager(), true);
			}

			@Override
			public void onEnqueteAnswerFinish(String eid) {
				// Hides the survey button and closes the question dialog when answering ends.
				fab.setVisibility(View.INVISIBLE);
				mConferenceEnqueteDialogManager.enqueteQuestionFinish();
			}

			@Override
			public void onEnqueteAnswerResume(EnqueteData enqueteData) {
				mConferenceEnqueteDialogManager.enqueteStateChange("ConferenceEnqueteDialog", getSupportFragmentManager(), false);
			}
		};


		V5ConferenceEventSinkCli.mOnSharingWindowPointingListener = new V5EventListener.OnSharingWindowPointingListener() {
			@Override
			public void onSharingWindowPointingApproval(RemotePointerData remotePointerData) {
				// Approval makes the pointer icon available; the menu rebuild then applies the
				// current toggle.
				isRemotePointer = true;
				mRemotePointingData = remotePointerData;
				invalidateOptionsMenu();
			}

			@Override
			public void onSharingWindowPointingDisapproval(String uri) {
				Dlog.d("REMOTEPOINTERDISAPPROVAL", "REMOTEPOINTERDISAPPROVAL");
				// Disapproval turns the toggle off, stops pointing in the fragment and hides the
				// icon on the next rebuild.
				isRemotePointer = false;
				mPointerCheck = false;
				mHardIconState.setRemotePointerCheck(mPointerCheck);
				mVidyoFragment.remotePointer(false);
				invalidateOptionsMenu();
			}

		};

		/*
		* 参加者制限情報
		* */

		V5ConferenceEventSinkCli.mOnParticipantLimitInfoListener = new V5EventListener.OnParticipantLimitInfoListener() {
			@Override
			public void onParticipantLimitInfo(V5AppParticipantLimit participantlimit) {
				mConferenceModel.setParticipantLimit(participantlimit);
			}
		};


		/*
		* CPU使用率警告のトースト表示
		*/
		V5ConferenceEventSinkCli.mOnCPUUsageWarningInfoListener = new V5EventListener.OnCPUUsageWarningInfoListener() {
			@Override
			public void onCPUUsageWarningInfo(V5AppCPUWarning cpuWarning) {
				mConferenceModel.setCpuWarning(cpuWarning);

				// The CPU warning toast shows while the decode streams are reduced and is
				// dismissed by kind once they are not.
				if (cpuWarning.reducedNumberOfDecodeStreams) {
					showToast(Constants.NOTICE_KIND_CPU_WARNING, getString(R.string.vrms5_NOTICE_REDUCED_NUMBER_OF_SHOWING_VIDEOS_DUE_TO_CPU));
				} else {
					if (!cpuWarning.reducedNumberOfDecodeStreams) {
						mNoticeMessageToast.dismiss(Constants.NOTICE_KIND_CPU_WARNING);
					}
				}
			}
		};


		/*
		* ネットワーク帯域低下のトースト表示
		* */
		V5ConferenceEventSinkCli.mOnStreamAlarmInfoListener = new V5EventListener.OnStreamAlarmInfoListener() {
			@Override
			public void onStreamAlarmInfo(V5StreamAlarmInfo streamAlarmInfo) {
				mConferenceModel.setStreamAlarmInfo(streamAlarmInfo);
				// The network warning follows the same show or dismiss pattern, keyed by
				// NOTICE_KIND_NW_WARNING.
				if (streamAlarmInfo.RxSourcesReducedBandWidth) {
					showToast(Constants.NOTICE_KIND_NW_WARNING, getString(R.string.vrms5_NOTICE_REDUCED_NUMBER_OF_SHOWING_VIDEOS_DUE_TO_NETWORK));
				} else {
					if (!streamAlarmInfo.RxSourcesReducedBandWidth) {
						mNoticeMessageToast.dismiss(Constants.NOTICE_KIND_NW_WARNING);
					}
				}
			}
		};


		/*
		* Legacy Domainからコール
		* */
		V5ConferenceEventSinkCli.mOnCalloutLegacyDeviceResultListener = new V5EventListener.OnCalloutLegacyDeviceResultListener() {
			@Override
			public void onCalloutLegacyDeviceResult(boolean result, byte[] address) {
				Dlog.d("LEGACYCALLOUTRESULT", String.valueOf(result));
				// Success tells the user and closes the invitation dialog on OK; failure only
				// shows a message.
				if (result) {
					String dialogMessage = getString(R.string.vrms5_LEGACY_DID_CALL_OUT_WITH_H323);

					new AlertDialog.Builder(ConferenceActivity.this)
							.setMessage(dialogMessage)
							.setCancelable(false)
							.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									conferenceInvitationSelectionDialog.dismiss();
								}
							})
							.show();
				} else {
					String dialogMessage = getString(R.string.vrms5_LEGACY_FAILED_TO_CALL_OUT_WITH_H323);

					new AlertDialog.Builder(ConferenceActivity.this)
							.setMessage(dialogMessage)
							.setCancelable(false)
							.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {

								}
							})
							.show();
				}
			}
		};

		/*
		 * デバイスからの電話番号よりコール
		 */

		V5ConferenceEventSinkCli.mOnDialoutListener = new V5EventListener.OnDialoutListener() {
			@Override
			public void onDialout(String number) {
				LoadingDialog.dismiss();
				new AlertDialog.Builder(ConferenceActivity.this)
						.setMessage(getString(R.string.vrms5_TELECONFERENCE_DID_CALL_OUT, mConferenceModel.getTeleConferenceNumber()))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// onDialoutFailed must arrive before the user confirms this
								// dialog. In that case a failure dialog follows and the flag is
								// cleared; otherwise the invitation dialog closes.
								if (isDialOutFailed) {
									new AlertDialog.Builder(ConferenceActivity.this)
											.setMessage(getString(R.string.vrms5_TELECONFERENCE_FAILED_TO_CALL_OUT, mConferenceModel.getTeleConferenceNumber()))
											.setCancelable(false)
											.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int id) {

												}
											})
											.show();
									isDialOutFailed = false;
								} else {
									conferenceInvitationSelectionDialog.dismiss();
								}
							}
						})
						.show();
			}

			@Override
			public void onDialoutNack() {
				LoadingDialog.dismiss();
				new AlertDialog.Builder(ConferenceActivity.this)
						.setMessage(getString(R.string.vrms5_TELECONFERENCE_FAILED_TO_CALL_OUT, mConferenceModel.getTeleConferenceNumber()))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.vrms5_LABEL_OK), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						})
						.show();
			}

			@Override
			public void onDialoutFailed(String number) {
				// Only records the failure; it is reported when the user confirms the dial-out
				// dialog.
				isDialOutFailed = true;
			}
		};


		/*
		* 各種V5情報提供用リスナー
		* */

		V5ConferenceEventSinkCli.mOnVideoAddressListUpdateListener = new V5EventListener.OnVideoAddressListUpdateListener() {
			@Override
			public void onVideoAddressListUpdate(ArrayList<V5VideoAddress> arrayList) {
				ArrayList<V5VideoAddress> list = arrayList;
				mConferenceModel.setV5VideoAdress(list);
			}
		};

		V5ConferenceEventSinkCli.mOnCountryCodesListUpdateListener = new V5EventListener.OnCountryCodesListUpdateListener() {
			@Override
			public void onCountryCodesListUpdate(V5CountryCode v5cc) {
				mConferenceModel.setV5CountryCode(v5cc);
			}
		};


		V5ConferenceEventSinkCli.mOnTranscribeOperateNoticeListener = new V5EventListener.OnTranscribeOperateNoticeListener() {
			@Override
			public void onTranscribeOperateNotice(int type, String displayname) {
				// Start and end operations toast with the operator's name; other types are
				// ignored.
				switch (type) {
					case Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_START:
						showToast(Constants.NOTICE_KIND_TRANSLATION, getString(R.string.vrms5_TRANSLATION_START_MESSAGE, displayname));
						break;
					case Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_END:
						showToast(Constants.NOTICE_KIND_TRANSLATION, getString(R.string.vrms5_TRANSLATION_STOP_MESSAGE, displayname));
						break;
				}
			}
		};

	}

	public void setChatListner() {
		V5EventListener.OnConferenceChatListener conferenceChatListener = new V5EventListener.OnConferenceChatListener() {
			@Override
			public void onChatMessageAdded(SendMessage sendMessage) {
				// Timestamps arrive in seconds and are converted to milliseconds; for example,
				// 3600 becomes 3600000 ms. Hour and minute are taken in the device's default time
				// zone.
				Calendar calendar = Calendar.getInstance();
				long timestamp = sendMessage.getTimeStamp();
				timestamp *= 1000L;
				calendar.setTimeInMillis(timestamp);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int min = calendar.get(Calendar.MINUTE);
				mChatFragment.mMessageQueue.add(new TextChatItem(hour,min,sendMessage.getMessage(),sendMessage.getIsSelfMessage(),sendMessage.getDisplayname()));

				// When the chat view exists, the list gets a new adapter over the whole queue and
				// scrolls to the last item.
				if(mChatFragment.view != null){
					mChatFragment.mListView = (ListView) mChatFragment.getActivity().findViewById(R.id.massege_list);
					mChatFragment.mAdapter = new TextChatAdapter(ConferenceActivity.this,mChatFragment.mMessageQueue,ConferenceActivity.this);
					mChatFragment.mListView.setAdapter(mChatFragment.mAdapter);
					mChatFragment.mListView.setDivider(null);
					mChatFragment.mListView.setSelection(mChatFragment.mMessageQueue.size());
				}
				// The first message after chat was opened resets the counter, so the count
				// restarts from zero.
				if (isCountClearFlag) {
					mCount = 0;
					isCountClearFlag = false;
				}
				// With chat open the counter stays at zero. Otherwise each message adds one to the
				// drawer badge and shows a toast; for example, three messages with chat closed
				// give a badge of 3.
				if (FragmentSwitchStateModel.isOpenChatFragment()) {
					mCount = 0;
				} else {
					mCount++;
					NavigationDrawerListItem.countUp(mCount);
					mNavigationDrawerFragment.listViewUpdater();
					showToast(Constants.NOTICE_KIND_CHAT, getString(R.string.vrms5_NOTICE_TEXT_CHAT_NEW_MESSAGE_RECEIVED_TITLE)
							+ "\n" + getString(R.string.vrms5_NOTICE_TEXT_CHAT_NEW_MESSAGE_RECEIVED_MESSAGE));
				}
			}

			@Override
			public void onChatLogUpdated(SendMessage sendMessage) {
				Calendar l_calendar = Calendar.getInstance();
				long logtimestamp = sendMessage.getTimeStamp();
				logtimestamp *= 1000L;
				l_calendar.setTimeInMillis(logtimestamp);
				int l_hour = l_calendar.get(Calendar.HOUR_OF_DAY);
				int l_min = l_calendar.get(Calendar.MINUTE);
				mChatFragment.mMessageQueue.add(new TextChatItem(l_hour,l_min,sendMessage.getMessage(),sendMessage.getIsSelfMessage(),sendMessage.getDisplayname()));

				// A chat log entry sets the badge to the whole queue size, not an increment, and
				// shows no toast.
				if (!FragmentSwitchStateModel.isOpenChatFragment()) {
					mCount = mChatFragment.mMessageQueue.size();
					NavigationDrawerListItem.countUp(mCount);
					mNavigationDrawerFragment.listViewUpdater();
				}


			}

			@Override
			public void onErrorNotification() {
			}
		};

		// Installs the chat listener on the static chat sink, replacing any earlier one.
		V5ChatEventSinkCli.mOnConferenceChatListener = conferenceChatListener;
	}
}
