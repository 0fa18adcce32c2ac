/*
 * Shows one modal dialog whose layout, text and buttons depend on an event type that callers store
 * in static fields before showing it. The static setters fill shared state: event type,
 * participant id, display name, room details, mail list, conference name, error text and error
 * code. onStart reads that state to build the matching layout, and onClick later reads it to act.
 * The cancel, close and end buttons stop the native logic through ApplicationJni and then launch
 * the failure or success activity that onStart fetched from Vrms5ConferenceAPI. Because the fields
 * are static, every instance sees the last values set, so the setters must run before show().
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.event;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Encryptor;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;

import java.io.UnsupportedEncodingException;
import java.util.Random;
import java.util.UUID;

public class ConferenceEventDialog extends Dialog implements
		View.OnClickListener {

	private static final String TAG = ConferenceEventDialog.class.getName();
	/**
	 * Static, so all instances share it and it keeps its value until the next setEvetDialogSelect
	 * call.
	 */
	private static String mEventType;

	private TextView mTitleTextView;

	private Context mContext;
	private Button mNegativeBtn;
	private Button mPositiVeBtn;
	private Button mOKButton;
	private TextView mEventMessageText;
	private EditText mEditText;
	/**
	 * Room details that become the ROOMID, ROOMNAME, SESSION and PINCODELOGIN extras when the
	 * failed activity is started.
	 */
	private static String mRoomId;
	private static String mRoomName;
	private static String mSession;
	private static boolean isPin;
	private static String mPid;
	private static String mDisplayName;
	private static String mailAddress;
	private static String mConferenceName;
	private static String error_message;
	private static int mErrorCode;
	private String message;

	/**
	 * Set only by the two-argument constructor; the kick, rename and password-join buttons call
	 * into it.
	 */
	ApplicationJni mApp;
	private Activity mActivity;
	/**
	 * Filled at the end of onStart: the password cancel and error close buttons start FieldIntent,
	 * and the conference-end button starts SucsessIntent.
	 */
	private Class FieldIntent;
	private Class SucsessIntent;
	private Vrms5ConferenceAPI mVrms5ConferenceAPI;

	/** Constructor */
	public ConferenceEventDialog(Context context) {
		// Leaves mApp and mActivity null, so only buttons that just dismiss work with this
		// constructor (kick cancel, invite OK, rename cancel).
		super(context);
		this.mContext = context;
		this.mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(mContext);
	}

	/** Constructor */
	public ConferenceEventDialog(Context context, Activity activity) {
		super(context);
		this.mContext = context;
		this.mApp = (ApplicationJni) activity.getApplication();
		this.mActivity = activity;
		this.mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back key and outside touches do not close the dialog, so it ends only through a button
		// handled in onClick.
		setCancelable(false);
	}

	@Override
	protected void onStart() {
		// Runs each time the dialog is shown, so the layout is rebuilt from the current static
		// state; if no branch matches, no content view is set. The kick confirmation shows the
		// name from setPid or setDisplayname under its text.
		if (mEventType == "KICKCONFRIM") {
			/** Kick */

			setContentView(R.layout.vrms5_dialog_event);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			// Resolves to the String overload below, which writes into the title view looked up
			// just before; called earlier it would do nothing.
			setTitle(mContext.getString(R.string.vrms5_CONFIRMATION_ALERT_TITLE));
			mNegativeBtn = (Button) findViewById(R.id.event_dialog_negative_btn);
			mNegativeBtn.setOnClickListener(this);
			mPositiVeBtn = (Button) findViewById(R.id.event_dialog_positive_btn);
			mPositiVeBtn.setOnClickListener(this);
			mEventMessageText = (TextView) findViewById(R.id.event_message);
			mEventMessageText.setText(mContext
					.getString(R.string.vrms5_REJECT_CONFIRMATION_ALERT_MESSAGE)
					+ "\n" + mDisplayName);
		} else if (mEventType == "INVITEMAILSUCSESS") {
			/** Invite Mail Send Sucsess */

			setContentView(R.layout.vrms5_dialog_event_invite_sucsess);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_MENU_ITEM_INVITE));
			mOKButton = (Button) findViewById(R.id.event_ok_btn);
			mOKButton.setOnClickListener(this);
			mEventMessageText = (TextView) findViewById(R.id.event_message);

			StringBuilder mailArray = new StringBuilder();
			String mailAddresslist[] = mailAddress.split(",");
			message = mContext
					.getString(R.string.vrms5_INVAITEMAILADDRESSSUCSESS) + "\n";
			for (int i = 0; i < mailAddresslist.length; i++) {
				message = message + mailAddresslist[i] + "\n";
			}
			mEventMessageText.setText(message);

		} else if (mEventType == "CONFERENCENAMECHANGED") {
			/** Conference Name Change */

			setContentView(R.layout.vrms5_dialog_event_conference_name_change);
			mEventMessageText = (TextView) findViewById(R.id.event_message);
			mEditText = (EditText) findViewById(R.id.conference_name);

			// Pre-fills the field with the name from setPastConferenceName; the field stays empty
			// when none was set.
			if (mConferenceName != null) {
				mEditText.setText(mConferenceName);
			}

			mNegativeBtn = (Button) findViewById(R.id.event_cancel_btn);
			mNegativeBtn.setOnClickListener(this);
			mPositiVeBtn = (Button) findViewById(R.id.event_change_btn);
			mPositiVeBtn.setOnClickListener(this);

			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

			// Tablets get a fixed 480 dp width converted to pixels by screen density, e.g. density
			// 2.0 gives 960 px; phones span the full screen width.
			if (Utils.isTablet(mContext)) {// Tablet
				final float dip = mContext.getResources().getDisplayMetrics().density;
				lp.width = (int) (480 * dip);
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			} else {// Phone
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			}

			getWindow().setAttributes(lp);
		} else if (mEventType == "CONFERENCEPASSWORD") {
			/** Conference Password */

			setContentView(R.layout.vrms5_dialog_event_conference_password);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext
					.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_NEED_PASSWORD));
			this.setCanceledOnTouchOutside(false);
			mEditText = (EditText) findViewById(R.id.conference_password);
			mNegativeBtn = (Button) findViewById(R.id.event_pass_cancel_btn);
			mNegativeBtn.setOnClickListener(this);
			mPositiVeBtn = (Button) findViewById(R.id.event_pass_go_btn);
			mPositiVeBtn.setOnClickListener(this);
		} else if (mEventType == "INVALID_PASSWORD") {

			// Same layout and buttons as the password prompt; only the title differs, so the go
			// button retries the join with the newly typed password.
			setContentView(R.layout.vrms5_dialog_event_conference_password);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext
					.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE_INVALID_PASSWORD));
			this.setCanceledOnTouchOutside(false);
			mEditText = (EditText) findViewById(R.id.conference_password);
			mNegativeBtn = (Button) findViewById(R.id.event_pass_cancel_btn);
			mNegativeBtn.setOnClickListener(this);
			mPositiVeBtn = (Button) findViewById(R.id.event_pass_go_btn);
			mPositiVeBtn.setOnClickListener(this);

		} else if (mEventType == "CONFERENCELEAVEREAZONRESERVE") {
			/** Reason Reserve */

			setContentView(R.layout.vrms5_dialog_event_conference_end);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_CONFERENCEENDMESSAGE));
			this.setCanceledOnTouchOutside(false);
			mEventMessageText = (TextView) findViewById(R.id.conference_end_message);
			mEventMessageText.setText(mContext
					.getString(R.string.vrms5_CONFERENCEENDSUBMESSAGE));
			mPositiVeBtn = (Button) findViewById(R.id.event_conference_end_ok);
			mPositiVeBtn.setOnClickListener(this);
		} else if (mEventType == "CONFERENCELEAVEREAZONFORCEDTERMINATION") {

			// Same layout and OK action as the reserve branch; only the message text differs.
			setContentView(R.layout.vrms5_dialog_event_conference_end);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_CONFERENCEENDMESSAGE));
			this.setCanceledOnTouchOutside(false);
			mEventMessageText = (TextView) findViewById(R.id.conference_end_message);
			mEventMessageText.setText(mContext
					.getString(R.string.vrms5_CONFERENCEENDINSTRUCTIONSMESSAGE));
			mPositiVeBtn = (Button) findViewById(R.id.event_conference_end_ok);
			mPositiVeBtn.setOnClickListener(this);
		} else if (mEventType == "COFERENCEERRORREASONDIALOG") {
			/** Error */
			setContentView(R.layout.vrms5_dialog_error);
			mTitleTextView = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE));
			this.setCanceledOnTouchOutside(false);
			mEventMessageText = (TextView) findViewById(R.id.error_message);
			// Shows the text last passed to setErrorMessage.
			mEventMessageText.setText(error_message);
			mPositiVeBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mPositiVeBtn.setOnClickListener(this);

		}
		else if(mEventType == "CONFERENCE_LEAVE_DISCONNECTED")
		{
			 setContentView(R.layout.vrms5_dialog_event_conference_end);
			 mTitleTextView = (TextView) findViewById(R.id.title_message);
			 // The disconnect variants hide the title view and show only the message.
			 mTitleTextView.setVisibility(View.GONE);
			 this.setCanceledOnTouchOutside(false);
			 mEventMessageText = (TextView) findViewById(R.id.conference_end_message);
			 String message = mContext.getString(R.string.vrms5_V5_CONFERENCE_CLOSE_FROM_SERVER_CLOSE);
			 // Appends the code from setErrorCode in parentheses; e.g. code 7 gives the message
			 // followed by "(7)". An unset code shows 0.
			 message = message + "("+mErrorCode+ ")";
			 mEventMessageText.setText(message);
			 mPositiVeBtn = (Button) findViewById(R.id.event_conference_end_ok);
			 mPositiVeBtn.setOnClickListener(this);
		}
		else if(mEventType == "STREAMING_SERVER_DISCONNECTED")
		{
			 setContentView(R.layout.vrms5_dialog_event_conference_end);
			 mTitleTextView = (TextView) findViewById(R.id.title_message);
			 mTitleTextView.setVisibility(View.GONE);
			 this.setCanceledOnTouchOutside(false);
			 mEventMessageText = (TextView) findViewById(R.id.conference_end_message);
			 String message = mContext.getString(R.string.vrms5_ERROR_DISCONNECTED_STREAM_SEVER);
			 mEventMessageText.setText(message);
			 mPositiVeBtn = (Button) findViewById(R.id.event_conference_end_ok);
			 mPositiVeBtn.setOnClickListener(this);
		}
		
		// Fetched after the layout on every start, so onClick uses the classes that were current
		// when the dialog last appeared.
		FieldIntent = mVrms5ConferenceAPI
				.getFailedActivity();
		SucsessIntent = mVrms5ConferenceAPI
				.getSuccessActivity();
	}

	/**
	 * For String arguments Java picks this overload over Dialog.setTitle(CharSequence). It writes
	 * into the layout's own title view, since onCreate removed the window title, and does nothing
	 * until a branch in onStart has found that view.
	 */
	public void setTitle(String title) {
		if (mTitleTextView != null) {
			mTitleTextView.setText(title);
		}
	}

	/**
	 * Selects the branch in onStart; it must be one of the event names checked there and must be
	 * set before show().
	 */
	public static void setEvetDialogSelect(String eventType) {
		mEventType = eventType;
	}

	/**
	 * The pid is what the kick confirmation's positive button rejects; the display name appears in
	 * that dialog and is sent as the name on a password join.
	 */
	public static void setPid(String pid, String DisplayName) {
		mPid = pid;
		mDisplayName = DisplayName;
	}

	public static void setErrorCode(int errorCode)
	{
		mErrorCode = errorCode;
	}

	public static void setDisplayname(String DisplayName) {
		mDisplayName = DisplayName;
	}

	/**
	 * Stored for the failed activity launched by the password cancel and error close buttons.
	 */
	public static void setConferenceClientInfo(String roomID, String RoomName,
			String session, boolean isPinLogin) {

		mRoomId = roomID;
		mRoomName = RoomName;
		mSession = session;
		isPin = isPinLogin;
	}

	public static void setMailAddress(String address) {
		mailAddress = address;
	}

	public static void setPastConferenceName(String currentConferenceName) {
		mConferenceName = currentConferenceName;
	}

	public static void setErrorMessage(String errormessage) {
		error_message = errormessage;
	}

	@Override
	public void onClick(View v) {

		// Button ids come from different layouts; only buttons in the layout chosen in onStart
		// have listeners, so one branch matches per click.
		if (v.getId() == R.id.event_dialog_negative_btn) {

			this.dismiss();

		} else if (v.getId() == R.id.event_dialog_positive_btn) {

			// Rejects the participant stored by setPid, then closes.
			mApp.RejectParticipant(mPid);
			this.dismiss();
		} else if (v.getId() == R.id.event_ok_btn) {

			this.dismiss();

		} else if (v.getId() == R.id.event_cancel_btn) {

			this.dismiss();

		} else if (v.getId() == R.id.event_change_btn) {
			String newConfeName = mEditText.getText().toString();
			// An empty name skips the update, but the dialog still closes below.
			if ((newConfeName == null) || (newConfeName.equals(""))) {

			} else {
				try {

					// Re-decodes the text through UTF-8, giving the same characters, before
					// handing it to Utils.getStringtoByte for the native rename.
					String message = new String(mEditText.getText().toString()
							.getBytes("UTF-8"), "UTF-8");
					mApp.updateConferenceName(Utils.getStringtoByte(message));
				} catch (UnsupportedEncodingException e) {

					Dlog.e(TAG, e);
				}
			}

			this.dismiss();

		} else if (v.getId() == R.id.event_pass_cancel_btn) {
			((ApplicationJni) mActivity.getApplication()).StopLogic();
			// Native logic is stopped just before this. The failed activity is then started with
			// the room details as extras, and the current activity finishes.
			Intent intent = new Intent();
			intent.setClass(mActivity, FieldIntent);
			intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

			intent.putExtra("ROOMID", mRoomId);
			intent.putExtra("ROOMNAME", mRoomName);
			intent.putExtra("SESSION", mSession);
			intent.putExtra("PINCODELOGIN", isPin);

			mActivity.startActivity(intent);
			mActivity.finish();
			this.dismiss();

		} else if (v.getId() == R.id.event_pass_go_btn) {
			String password = mEditText.getText().toString();
			if (password == null) {
				password = "";
			}
			// Each join attempt sends the Encryptor-encrypted password, a random value from 0 to
			// 99, a fresh UUID and the fixed value 1L, under the name set by setPid or
			// setDisplayname.
			Random rand = new Random();
			long rannum = rand.nextInt(100);
			password = Encryptor.encryptStr(password);

			String uuid = UUID.randomUUID().toString();
			mApp.joinConference(mDisplayName, password, 1L, rannum, uuid);
			this.dismiss();

		} else if (v.getId() == R.id.event_conference_end_ok) {

			((ApplicationJni) mActivity.getApplication()).StopLogic();
			// After the native logic stops, the success activity starts with the CLEAR_TOP and
			// CLEAR_TASK flags, and the current activity finishes.
			Intent e_intent = new Intent();
			e_intent.setClass(mContext, SucsessIntent);
			e_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mActivity.startActivity(e_intent);
			mActivity.finish();
			this.dismiss();
		} else if (v.getId() == R.id.error_dialog_close_btn) {

			((ApplicationJni) mActivity.getApplication()).StopLogic();
			// Same exit as the password cancel button: open the failed activity with the room
			// details and finish the current activity.
			Intent err_intent = new Intent();
			err_intent.setClass(mActivity, FieldIntent);
			err_intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

			err_intent.putExtra("ROOMID", mRoomId);
			err_intent.putExtra("ROOMNAME", mRoomName);
			err_intent.putExtra("SESSION", mSession);
			err_intent.putExtra("PINCODELOGIN", isPin);

			mActivity.startActivity(err_intent);
			mActivity.finish();

			this.dismiss();
		}
	}

}
