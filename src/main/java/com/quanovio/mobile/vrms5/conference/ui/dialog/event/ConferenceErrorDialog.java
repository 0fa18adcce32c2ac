/*
 * Shows a plain error dialog whose title, message and close action depend on a static error type
 * string. The static setters for type, display name and room info must be called before the dialog
 * is created, because onCreate and onClick read them. The fields are static, so one call serves
 * every instance until it is overwritten. onCreate fills the shared error layout for seven known
 * types and reads the success and failure activity classes from the conference API. Closing a
 * rejection starts the success activity. Closing a communication or time-up error stops the
 * conference logic and starts the failure activity with the room extras. Every type then dismisses
 * the dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.vrms5SDK.Vrms5ConferenceAPI;

public class ConferenceErrorDialog extends Dialog implements View.OnClickListener{

	private static final String TAG = "ConferenceErrorDialog";

	private Context mContext;
	private Vrms5ConferenceAPI mVrms5ConferenceAPI;
	private ConferenceActivity mConferenceActivity;
	private ConferenceModel mConferenceModel;

	private Button mDialogCloseBtn, mCloseDialogButton;
	private TextView mTitleText, mErrorMessageText, mContain;
	private String mErrorText;
	/**
	 * Shared by all instances and compared against fixed type names in onCreate and onClick.
	 */
	private static String mErrorType;
	private static String mDisplayname;
	/**
	 * Filled in onCreate from the conference API and used as the target classes of the close
	 * intents.
	 */
	private Class SucsessIntent;
	private Class FieldIntent;
	private static String mRoomId, mSession, mRoomName;
	private static boolean isPin;

    /**
     * Without an activity, the communication and time-up branches of onClick only dismiss, and the
     * rejection branch starts the success activity without finishing anything.
     */
    public ConferenceErrorDialog(Context context) {
        super(context);
        mContext = context;
        mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(mContext);
        mConferenceModel = ConferenceModel.getInstance(mContext);
    }

    public ConferenceErrorDialog(Context context,ConferenceActivity activity) {
		super(context);
		mContext = context;
		mConferenceActivity = activity;
		mVrms5ConferenceAPI = Vrms5ConferenceAPI.getInstance(mContext);
		mConferenceModel = ConferenceModel.getInstance(mContext);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// All known types share one layout and differ only in title and message text. A type
		// outside this chain sets no content view, so there is no close button and no text.
		if (mErrorType == "Communicationimpossible") {
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR_CONTENT));
		} else if (mErrorType == "Theserver'shostnamecannotbefound") {
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_HOST_NAME_NOT_FOUND));
		} else if (mErrorType == "Accountinformationisincorrect") {
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_LOGIN_ERROR_ALERT_TITLE));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE));
		} else if (mErrorType == "Accountinvalidplan") {//要約が無効になりました。
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_LOGIN_ERROR_ALERT_TITLE));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_CONFIRM_TO_CONTRACT_DETAILS));
		} else if (mErrorType == "InvalidPINnotification") {
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_LOGIN_ERROR_ALERT_MESSAGE_PIN_CODE));
		} else if (mErrorType == "RJCTROOM") {//RJCTROOM
		    String title = mContext.getString(R.string.vrms5_ILLEGAL_EXIT_ALERT_TITLE);
		    // The display name fills the message's format argument. If setDisplayname was never
		    // called, String.format prints "null".
		    String text = mContext.getString(R.string.vrms5_REJECTED_ALERT_MESSAGE, mDisplayname);
		    // Role 3 swaps both texts for the customer-role versions, which take no display name.
		    // The null check covers meeting settings that have not arrived yet.
		    if (mConferenceModel.beginMeetingSetthingData != null && mConferenceModel.beginMeetingSetthingData.getRole() == 3) {
		        // ロールが3の場合は専用のタイトルと本文を表示する
		        title = mContext.getString(R.string.REJECTED_ALERT_TITLE_FOR_CUSTOMER_ROLE);
		        text = mContext.getString(R.string.vrms5_REJECTED_ALERT_MESSAGE_FOR_CUSTOMER_ROLE);
		    }
			setContentView(R.layout.vrms5_dialog_error);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(title);
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(text);
		} else if(mErrorType == "CONFERENCETIMEUP"){
			setContentView(R.layout.vrms5_dialog_error);
			setCancelable(true);
			mTitleText = (TextView) findViewById(R.id.title_message);
			setTitle(mContext.getString(R.string.vrms5_ERROR_DIALOG_CONNECTION_ERROR));
			mDialogCloseBtn = (Button) findViewById(R.id.error_dialog_close_btn);
			mDialogCloseBtn.setOnClickListener(this);

			mErrorMessageText = (TextView) findViewById(R.id.error_message);
			mErrorMessageText.setText(mContext.getString(R.string.vrms5_JOIN_FAILED_ALERT_TITLE));
		}
		// Read after the layout is built. onClick can only run after this, because the button
		// exists only once onCreate has set it up.
		FieldIntent = mVrms5ConferenceAPI.getFailedActivity();
		SucsessIntent = mVrms5ConferenceAPI.getSuccessActivity();
	}

	/**
	 * This overloads Dialog.setTitle(CharSequence) with a String parameter, so the String calls
	 * above write into the layout's title view instead of the window title. The null guard covers
	 * layouts that have no such view.
	 */
	private void setTitle(String title) {
		if(mTitleText != null){
			mTitleText.setText(title);
		}
	}

	public static void setErrorDialogSelect(String DialogError) {
		mErrorType = DialogError;
	}

	public static void setDisplayname(String Displayname) {
		mDisplayname = Displayname;
	}

	public static void setConferenceClientInfo(String roomID,String RoomName,String Session,boolean isPinLogin) {
		mRoomId = roomID;
		mRoomName = RoomName;
		mSession = Session;
		isPin = isPinLogin;
	}

	@Override
	public void onClick(View v) {
	    if (mErrorType == "RJCTROOM") {//REJECT_ERROR
            if(mContext != null){
                Intent intent = new Intent();
                // Clears the activities above and in the task so the success screen becomes the
                // new root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(mContext, SucsessIntent);
                mContext.startActivity(intent);
                if(mConferenceActivity != null)
                		mConferenceActivity.finish();
            }
	    } else if (mErrorType == "Communicationimpossible") {//Communication_impossible_Error
			// The application object must be an ApplicationJni, because the cast fails otherwise.
			// The native logic is stopped before the failure screen is opened.
			if (mConferenceActivity != null) {
				// 会議ロジックを停止し、失敗時の画面へ遷移する
				((ApplicationJni) (mConferenceActivity.getApplication()))
						.StopLogic();
				// A failure to start the activity is only logged, and the conference activity is
				// still finished below.
				try {
					Intent err_intent = new Intent();
					err_intent.setClass(mContext, FieldIntent);
					err_intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
					// Passes the room details saved by setConferenceClientInfo, presumably so the
					// failure screen can offer a rejoin.
					err_intent.putExtra("ROOMID", mRoomId);
					err_intent.putExtra("ROOMNAME", mRoomName);
					err_intent.putExtra("SESSION", mSession);
					err_intent.putExtra("PINCODELOGIN",isPin);
					mContext.startActivity(err_intent);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}

				mConferenceActivity.finish();
			}
	    }  else if(mErrorType == "CONFERENCETIMEUP"){
			if (mConferenceActivity != null) {
				// 会議ロジックを停止し、失敗時の画面へ遷移する
				((ApplicationJni) (mConferenceActivity.getApplication()))
						.StopLogic();
				try {
					Intent err_intent = new Intent();
					err_intent.setClass(mContext, FieldIntent);
					err_intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
					err_intent.putExtra("ROOMID", mRoomId);
					err_intent.putExtra("ROOMNAME", mRoomName);
					err_intent.putExtra("SESSION", mSession);
					err_intent.putExtra("PINCODELOGIN",isPin);
					mContext.startActivity(err_intent);
				} catch (Exception e) {
					Dlog.e(TAG, e);
				}

				mConferenceActivity.finish();
			}
		}
		// Runs for every type, including those with no navigation branch, where closing does
		// nothing else.
		this.dismiss();
	}

}
