/*
 * Shows a conference information dialog filled from conference data and a display name that static
 * setters store before it starts. onStart looks up the views and fills in the room, conference
 * name, reservation period, PIN, maintenance notice and lock switch. It then disables the controls
 * the begin permissions do not allow. The name area and button open a separate event dialog primed
 * for a name change, and the switch passes the lock state to the application object. An inner
 * timer counts elapsed seconds and posts a hh:mm:ss refresh of the elapsed-time view once per
 * second; stopping it writes the count back to ConferenceActivity.pastTime, which the next onStart
 * shows.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5ConferenceInfo;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceEventDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class ConferenceInfoDialog extends ConferenceBaseDialog  implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	public static final String TAG = "ConferenceInfoDialog";
	/**
	 * Static, so it is shared by every instance and is replaced by whichever dialog ran onStart
	 * last.
	 */
	public static Switch conferenceInfoDialogentryRefusalSwitch;
	ApplicationJni app;
	Dialog nameChangeDialog;
	/**
	 * Set to true only by onStart, and only when conference data was present.
	 */
	public boolean conferenceInfoCreateFlag = false;
    private Activity mActivity;
    private Context mContext;
    public View mView;
    public LinearLayout mConferenceNameChangeArea;
    /**
     * Shared by all instances; null until setV5ConferenceInfoData is called, in which case onStart
     * leaves the data views as the layout defines them.
     */
    private static V5ConferenceInfo v5ConferenceInfo;
    public static TextView conferenceInfoRoomNameText;//cnference roomname
    private Button conferenceNameChageButton;
    public static TextView conferenceInfoDialogRoomNameEdit;//confernece name
    public static TextView conferenceInfoDialogPastTimeText;
    private static String mDisplayname;
    public static TextView conferenceInfoDialogUserNameText;
    public static TextView conferenceInfoDialogReservationDataTime;
    public static TextView conferenceInfoDialogPin;
    public static TextView conferenceMaintenanseInfo;
    private ConferenceModel mConferenceModel = null;
    
    private long mPastTime ;

    
    /**
     * The bundle stays empty; the displayed data arrives through the static setters instead.
     */
    public static ConferenceInfoDialog newInstance(){
    	ConferenceInfoDialog dlg = new ConferenceInfoDialog();
    	Bundle args = new Bundle();
    	
    	
        dlg.setArguments(args);
    	return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
    	// Both fields hold the same host activity; they are captured here because onCreateView and
    	// onStart read them.
    	mContext = getActivity();
    	mActivity = getActivity();
    	app = (ApplicationJni) mActivity.getApplication();
        mConferenceModel = ConferenceModel.getInstance(mContext);
    	return super.onCreateDialog(savedInstanceState);
  }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	// The base class builds the view and setContentView inflates the layout into it, so the
    	// lookups in onStart must go through mView.
    	mView = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(mContext.getString(R.string.vrms5_MENU_ITEM_INFORMATION));
    	setContentView(R.layout.vrms5_dialog_conference_infomation);
    	return mView;
    }
    
    @Override
    public void onStart(){
    	super.onStart();
    	Dlog.d(TAG, "onStart");

        // Views are looked up again and listeners rebound on every start, so the static view
        // fields always point at the current layout.
        mConferenceNameChangeArea =  (LinearLayout)mView.findViewById(R.id.conference_name_change_area);
        mConferenceNameChangeArea.setOnClickListener(this);
    	conferenceInfoRoomNameText = (TextView)mView.findViewById(R.id.conference_info_dialog_roomname);
    	conferenceNameChageButton = (Button)mView.findViewById(R.id.conference_info_dialog_confere_name_change_button);
    	conferenceNameChageButton.setOnClickListener(this);
    	conferenceMaintenanseInfo = (TextView)mView.findViewById(R.id.maint_tenance_info);
        conferenceInfoDialogRoomNameEdit = (TextView)mView.findViewById(R.id.conference_info_dialog_confere_name);
        conferenceInfoDialogPastTimeText = (TextView)mView.findViewById(R.id.conferece_info_dialog_past_time);       
        // Shows the saved elapsed seconds at once, before any timer tick; for example 3725 seconds
        // shows 01:02:05.
        conferenceInfoDialogPastTimeText.setText(formatTime(ConferenceActivity.pastTime));
        conferenceInfoDialogUserNameText = (TextView)mView.findViewById(R.id.conference_info_dialog_username);
        conferenceInfoDialogReservationDataTime = (TextView)mView.findViewById(R.id.conference_info_dialog_reservation_data_time);
        conferenceInfoDialogPin = (TextView)mView.findViewById(R.id.conference_info_dialog_pin);
        conferenceInfoDialogentryRefusalSwitch = (Switch)mView.findViewById(R.id.conference_info_dialog_entry_refusal);
        conferenceInfoDialogentryRefusalSwitch.setOnCheckedChangeListener(this);
        // A new name-change dialog is created on each start and is reused by every later click.
        nameChangeDialog = new ConferenceEventDialog(mContext, mActivity);
        if(v5ConferenceInfo != null){
        	conferenceInfoDialogUserNameText.setText(mDisplayname);
            conferenceInfoRoomNameText.setText(v5ConferenceInfo.RoomName);
			// ConferenceName holds bytes that are decoded as UTF-8; a null or zero-length array
			// shows "---".
			if(v5ConferenceInfo.ConferenceName != null && v5ConferenceInfo.ConferenceName.length != 0){
				try {
					conferenceInfoDialogRoomNameEdit.setText(new String(v5ConferenceInfo.ConferenceName, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					Dlog.e(TAG, e);
				}
			}else{
				conferenceInfoDialogRoomNameEdit.setText("---");
			}
			// Both reservation bounds must be nonzero; if either is 0, "---" is shown instead of a
			// range.
			if(v5ConferenceInfo.ConferenceStartTime != 0 && v5ConferenceInfo.ConferenceEndTime != 0)
				conferenceInfoDialogReservationDataTime.setText(Utils.unixTimeStampConvert(v5ConferenceInfo.ConferenceStartTime) + " - " + Utils.unixTimeStampConvert(v5ConferenceInfo.ConferenceEndTime));
			else
				conferenceInfoDialogReservationDataTime.setText("---");
			// The PIN is masked as "---" when it is missing or empty, or when the begin permission
			// does not allow inviting participants.
			if(v5ConferenceInfo.ConferencePinCode == null || v5ConferenceInfo.ConferencePinCode.equals("") || mConferenceModel.beginPermission.isInvitePerticipants() == false)
				conferenceInfoDialogPin.setText("---");
			else
				conferenceInfoDialogPin.setText(v5ConferenceInfo.ConferencePinCode);

			// The notice appears if either maintenance time is nonzero; otherwise its visibility
			// stays as the layout sets it.
			if(v5ConferenceInfo.MaintenanceStartTime != 0 || v5ConferenceInfo.MaintenanceEndTime != 0){					
				conferenceMaintenanseInfo.setVisibility(View.VISIBLE);
				conferenceMaintenanseInfo.setText(mContext.getString(R.string.vrms5_NOTICE_MAINTENANCE_INFO, Utils.unixTimeStampConvert(v5ConferenceInfo.MaintenanceStartTime), Utils.unixTimeStampConvert(v5ConferenceInfo.MaintenanceEndTime)));
			}
			// The listener is already registered, so if this changes the switch state,
			// onCheckedChanged runs and sends the stored lock state to lockConference.
			conferenceInfoDialogentryRefusalSwitch.setChecked(v5ConferenceInfo.isLocked);
			conferenceInfoCreateFlag = true;
        }
        // Permissions are applied after the data is filled in; only the name area and the lock
        // switch are disabled here.
        if(mConferenceModel.beginPermission.isChangeConferenceName() == false)
        	mConferenceNameChangeArea.setEnabled(false);
        if(mConferenceModel.beginPermission.isRoomLock() == false)
        	conferenceInfoDialogentryRefusalSwitch.setEnabled(false);
    }

	@Override
	public void onClick(View v) {
		// Shared by the name area and the button: it sets the event dialog's mode first, then
		// passes the current name when one exists, and only then shows the dialog.
		ConferenceEventDialog.setEvetDialogSelect("CONFERENCENAMECHANGED");
		if(v5ConferenceInfo == null || v5ConferenceInfo.ConferenceName == null || v5ConferenceInfo.ConferenceName.equals("")){
		}else{
			try {
				ConferenceEventDialog.setPastConferenceName(new String(v5ConferenceInfo.ConferenceName, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				Dlog.e(TAG, e);
			}
		}
		nameChangeDialog.show();			
	}

	/**
	 * Stored for the next onStart; views that are already showing are not refreshed by this call.
	 */
	public static void setV5ConferenceInfoData(V5ConferenceInfo v5ConferenceInfoData){
		v5ConferenceInfo = v5ConferenceInfoData;
	}
	
	public static void setDisplayname(String displayname){
		mDisplayname = displayname;
	}

    /**
     * Creates the timer lazily; time is the number of elapsed seconds to resume counting from.
     */
    public void timerStart(long time){
        if(asyncTimer == null)
            asyncTimer = new UiTimer();
        asyncTimer.start(time);
    }
    
    public void timerStop(){
    	if(asyncTimer == null)
            asyncTimer = new UiTimer();
    	asyncTimer.stop();
    }
    
    public void timerCancel(){
    	if(asyncTimer == null)
            asyncTimer = new UiTimer();
    	asyncTimer.cancel();
    }
    private UiTimer asyncTimer;
    
    /**
     * Counts elapsed conference seconds on a java.util.Timer thread and pushes the display updates
     * through a Handler.
     */
    public class UiTimer{
        public long secons;
        public long time;
        public boolean isTimer;
        public boolean isHandler;
        /**
         * Each start schedules a repeating task on this Timer and stop cancels it; after cancel
         * the Timer cannot schedule again.
         */
        private Timer timer = new Timer(false);
        private TimerTask task;
        /**
         * Created together with the UiTimer, so posted updates run on the thread that constructed
         * it.
         */
        public Handler mHandler = new Handler();
        public void start(long ctime){
        	secons = ctime;
        	isHandler = true;
        	isTimer = true;
        	// Converts the elapsed seconds into a virtual start instant: ctime 90 at current time
        	// T gives time = T - 90000, so the first tick shows 00:01:30.
        	time = (ctime * 1000);
        	time = System.currentTimeMillis() - time;
        	if(isTimer == true)
        		timerTask();
        }
        
        /**
         * Cancels only the current task; the Timer itself stays usable for a later start.
         */
        public void stop(){
        	isTimer = false;
        	isHandler = false;
        	if(task != null)
        		task.cancel();
        	// Saves the counted seconds so the next onStart can display them, then resets the
        	// counter.
        	ConferenceActivity.pastTime = secons;
        	secons = 0;
        }
        
        /**
         * Does not change the flags or the second counter.
         */
        public void cancel(){
        	if(timer != null){
    			Dlog.d("timerCancel not a null", "timerCancel not a null");
    			timer.cancel();
        	}
        }
        
        public void timerTask(){
            if(isTimer == true){
            	// The first run is immediate and then repeats every 1000 ms on the Timer thread;
            	// the text change is posted to the Handler rather than done on that thread.
            	timer.schedule(task = new TimerTask() {
            		@Override
            		public void run() {
            			if(isHandler == true){
            				if(mHandler != null){
            					// While the static elapsed-time view is null, ticks do nothing and
            					// secons does not advance.
            					if(conferenceInfoDialogPastTimeText != null){
            						mHandler.post(new Runnable() {
            							public void run(){
            								timeUpdate(time);
            							}
            						});
            						secons++;
            					}
            				}
            			}
            		}
            	}, 0, 1000);
            }
        }
    }
    
    private String formatTime(long time){

    	// l is subtracted again from the current time below, so the result is just time * 1000 ms;
    	// for example 59 seconds gives 00:00:59.
    	long l = System.currentTimeMillis() - (time * 1000);
    	final int hour = (int)((System.currentTimeMillis() - l) / (1000 * 60 * 60));
    	final int minuit = (int)(((System.currentTimeMillis() - l)  - (1000 * 60 * 60 * hour)) / (60 * 1000));
    	final int second = (int)(((System.currentTimeMillis() - l)  - (1000 * 60 * 60 * hour) - (60 * 1000 * minuit)) / 1000);
    	
    	String sHour;
    	String sMinuit;
    	String sSecond;

    	// Each part is zero-padded to two digits; hours of 100 or more print all their digits.
    	if(hour < 10)
    		sHour = "0" + hour;
    	else
    		sHour = "" + hour;
    	if(minuit < 10)
    		sMinuit = "0" + minuit;
    	else
    		sMinuit = "" + minuit;
    	if(second < 10)
    		sSecond = "0" + second;
    	else
    		sSecond = "" + second;
    	
    	
    	
    	return sHour + ":" + sMinuit + ":" + sSecond;
    }
    
    /**
     * time is the virtual start instant from UiTimer.start, so the displayed value is the current
     * time minus that instant.
     */
    private void timeUpdate(long time){
    	int hour = (int)((System.currentTimeMillis() - time) / (1000 * 60 * 60));
    	int minuit = (int)(((System.currentTimeMillis() - time)  - (1000 * 60 * 60 * hour)) / (60 * 1000));
    	int second = (int)(((System.currentTimeMillis() - time)  - (1000 * 60 * 60 * hour) - (60 * 1000 * minuit)) / 1000);
    	
    	String sHour;
    	String sMinuit;
    	String sSecond;
    	
		if(hour < 10)
			sHour = "0" + hour;
		else
			sHour = "" + hour;
		if(minuit < 10)
			sMinuit = "0" + minuit;
		else
			sMinuit = "" + minuit;
		if(second < 10)
			sSecond = "0" + second;
		else
			sSecond = "" + second;
    	String time2 = sHour + ":" + sMinuit +  ":" + sSecond; 
    	
    	// Writes to the static view, which onStart reassigns each time the dialog starts.
    	conferenceInfoDialogPastTimeText.setText(time2);
    }
    

    /**
     * Replaces the timer object, so the next timerStart schedules on a fresh Timer.
     */
    public void setUiTimer(){
        asyncTimer = new UiTimer();
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for every change, including the programmatic setChecked in onStart.
        app.lockConference(isChecked);

	}
    
}
