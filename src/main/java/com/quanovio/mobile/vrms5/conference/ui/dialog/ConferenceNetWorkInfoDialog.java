/*
 * Shows network statistics text that is updated from the conference event sink while the dialog is
 * visible. onCreate registers both a statistics listener and a Handler on static fields of the
 * event sink. Either path shows the text prefixed with an update timestamp. onStart asks the
 * application to begin statistics with 5000 and onStop stops them.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5EventListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConferenceNetWorkInfoDialog extends Dialog{
	
	private ApplicationJni mApp = null;
	private Context mContext;
	private Handler mHandler = null;

	private TextView mStatisticalTextView = null;

	public ConferenceNetWorkInfoDialog(Context content){
		super(content);
		this.mContext = content;
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		mApp = (ApplicationJni)((Activity) mContext).getApplication();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		setTitle(mContext.getString(R.string.vrms5_STATISTICALINFORMATION));
		setContentView(R.layout.vrms5_dialog_network_info);
		mStatisticalTextView = (TextView)findViewById(R.id.textView_info);
 
		mHandler = new Handler(){
		
			public void handleMessage(Message msg){
				switch(msg.what){
					// Only messages whose what equals 27 update the view, and msg.obj is cast to
					// String.
					case 27:
						String dateString = 
							new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss").format(new Date());
						String lineSeparator = System.getProperty("line.separator");
						String strStaticticsSTr = (String)(msg.obj);

						mStatisticalTextView.setText("Updated at: "+ dateString + lineSeparator + strStaticticsSTr);
					break;
					default:
							 break;
				}
			}  
		};
      
		// Unlike the Handler path, this listener sets the text directly on whichever thread calls
		// it.
		V5EventListener.OnConferenceStatisticsNoticeListener conferenceStaticsNotice
		= new V5EventListener.OnConferenceStatisticsNoticeListener(){
			public void onConferenceStatisticsNotice(String strStatisticsInfo){
				String dateString = 
					new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss").format(new Date());
				String lineSeparator = System.getProperty("line.separator");
				mStatisticalTextView.setText("Updated at: " + dateString + lineSeparator + strStatisticsInfo);
			}
		};
		
		// Both registrations are static, so each newly created dialog replaces the previous one's;
		// onStop does not clear them.
		V5ConferenceEventSinkCli.mOnConferenceStatisticsNoticeListener = conferenceStaticsNotice;
		V5ConferenceEventSinkCli.setStatisticsInfoHandler(mHandler);
		
	}

	@Override
	protected void onStart(){
		super.onStart();
		// Statistics are started in onStart and stopped in onStop, so they run only while the
		// dialog is started.
		mApp.startStatisticsInfo(5000);
	}

	@Override
	protected void onStop(){
		super.onStop();
		mApp.stopStatisticsInfo();
	}
}
