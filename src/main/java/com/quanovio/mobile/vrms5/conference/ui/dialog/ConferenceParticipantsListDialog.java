/*
 * Shows the conference participants in a list dialog fragment and opens a kick confirmation when a
 * participant is tapped. newInstance creates fresh static lists and places them in the arguments,
 * and onCreateDialog reads them back. onStart builds an adapter over mfirParticipantList with the
 * kick permission applied. The static methods let other code swap in a new list, refresh the
 * current adapter, or set the count shown in the title.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.ParticipantsListDialogArrayAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ParticipantsListItem;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.event.ConferenceEventDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class ConferenceParticipantsListDialog extends ConferenceBaseDialog {
    private static final String TAG = ConferenceParticipantsListDialog.class.getName();
    /**
     * Static and assigned in onCreateDialog; participantListSet depends on it having been set.
     */
    private static ConferenceModel mConferenceModel = null;

	/**
	 * Static lists and views are shared by every instance and are replaced by whichever instance
	 * ran last.
	 */
	public static ArrayList<ParticipantsListItem> mQueParticipantList;
    public static ArrayList<ParticipantsListItem> mfirParticipantList;
    public static ArrayList<ParticipantsListItem> mParticipantsList;
    public static ListView mParticipantsListView;
    public static ParticipantsListDialogArrayAdapter mAdapter;	
    public View mView;
    private Dialog mEventDialog;
    private ApplicationJni app;
    private static Context mContext;
    public static int mParticiPantsCount;
    
    public static boolean isKickOut;

    public static ConferenceParticipantsListDialog newInstance(){
    	ConferenceParticipantsListDialog dlg = new ConferenceParticipantsListDialog();
    	Bundle args = new Bundle();
    	// Every newInstance replaces both static lists, and the argument bundle holds those same
    	// list objects.
    	mParticipantsList = new ArrayList<ParticipantsListItem>();
    	mfirParticipantList = new ArrayList<ParticipantsListItem>();
    	args.putSerializable("ParticipantsList", mParticipantsList);
    	args.putSerializable("FirParticipantList", mfirParticipantList);
        dlg.setArguments(args);
    	return dlg;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        mContext = getActivity();
        app = (ApplicationJni) mContext.getApplicationContext();
    	mEventDialog = new ConferenceEventDialog(mContext, getActivity());
        mConferenceModel = ConferenceModel.getInstance(mContext);
    	// Reassigns the static lists from the arguments.
    	mParticipantsList = (ArrayList<ParticipantsListItem>) getArguments().getSerializable("ParticipantsList");
    	mfirParticipantList = (ArrayList<ParticipantsListItem>) getArguments().getSerializable("FirParticipantList");
    	return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    	mView = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the count stored at view creation; a later setParticipantsCount does not change the
        // title until setTitle runs again.
        setTitle();
    	setContentView(R.layout.vrms5_dialog_conference_participants_list);
    	return mView;
    }

    @Override
    public void onStart(){
    	Dlog.d(TAG, "onStart");
    	super.onStart();
    	mParticipantsListView = (ListView)mView.findViewById(R.id.partcipants_list);
        // The initial adapter uses mfirParticipantList, not mParticipantsList.
        mAdapter = new ParticipantsListDialogArrayAdapter(mContext, 0, mfirParticipantList);
        mAdapter.isKickEnable = mConferenceModel.beginPermission.isKickoutPerticipants();
        mParticipantsListView.setAdapter(mAdapter);
    	mParticipantsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read from the list view's current adapter, so clicks after
				// participantListSet resolve against the new list.
				ParticipantsListItem listItem = (ParticipantsListItem)(mParticipantsListView.getAdapter().getItem(position));
				Log.d("userName", listItem.mUserName);
				Log.d("ListFrom pid", listItem.mPid);
			      // The mode and the pid and name are set before the dialog is shown, because the
			      // event dialog reads them from static state.
			      ConferenceEventDialog.setEvetDialogSelect("KICKCONFRIM");
			      ConferenceEventDialog.setPid(listItem.mPid, listItem.mUserName);
			      mEventDialog.show();				  
			}
		});
    }
    
    /**
     * Does nothing until onStart or participantListSet has created an adapter.
     */
    public static void participantListNotification(){
    	if(mAdapter != null)
    		mAdapter.notifyDataSetChanged();
    }
    
    public static void participantListSet(ArrayList<ParticipantsListItem> participantsList){
    	// Ignored until onStart has set the static list view; otherwise it replaces the whole
    	// adapter and applies the kick permission again.
    	if(mParticipantsListView != null){
    		mAdapter = new ParticipantsListDialogArrayAdapter(mContext, 0, participantsList);
    		mAdapter.isKickEnable = mConferenceModel.beginPermission.isKickoutPerticipants();
		    mParticipantsListView.setAdapter(mAdapter);
    	}
    }
    
	public void setTitle(){
		if(mContext != null)
			setTitle(mContext.getString(R.string.vrms5_MENU_ITEM_PARTICIPANT_LIST) + String.valueOf("(" + mParticiPantsCount + ")"));
	}
	
	/**
	 * Only stores the count, which setTitle reads during onCreateView.
	 */
	public static void setParticipantsCount(int participantsCount){
		mParticiPantsCount = participantsCount;
		Dlog.d("ParticipantsDialog", String.valueOf(mParticiPantsCount));
	}

}
