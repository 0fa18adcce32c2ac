/*
 * Shows one survey dialog fragment and keeps a holder pairing the current question data with its
 * aggregate (results) data, so the data can be pushed again into the dialog or into a freshly
 * built one. createDialog must run first, because the event methods read the holder without
 * checking it for null. A question start stores the question and shows the dialog. Aggregate
 * start, aggregate end, pause changes and FAB clicks either refresh the open dialog in place or
 * repopulate it and show it. A question finish clears both halves of the holder. Aggregate data
 * reaches the dialog only while its flag is set, and null is passed otherwise.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.enquete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.AggragateData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialogManager;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

public class ConferenceEnqueteDialogManager extends ConferenceBaseDialogManager {

	private static final String TAG = "ConferenceEnqueteDialogManager";

	/**
	 * Static, so each new manager overwrites the context held for every instance.
	 */
	private static Context mContext = null;

	ConferenceEnqueteDialog mConferenceEnqueteDialog;

	/**
	 * Plain holder for the two halves. Either half may be null when no question or no result has
	 * arrived yet.
	 */
	class EnquateALLData{
		EnqueteData mEnquateData;
		AggragateData mAggragateData;

		public EnquateALLData() {
		}

		public EnquateALLData(EnqueteData edata, AggragateData adata) {
			mEnquateData = edata;
			mAggragateData = adata;
		}
	}
	/**
	 * Null until createDialog runs.
	 */
	private EnquateALLData mEnquateData;

	public ConferenceEnqueteDialogManager(Context context) {
		mContext = context;
	}


	@Override
	public void createDialog(){
		mConferenceEnqueteDialog = new ConferenceEnqueteDialog();
		// Building a new holder here discards any question or result kept from before.
		mEnquateData = new EnquateALLData();
	}

	@Override
	public void show(@NonNull String key, @NonNull FragmentManager fm, Object params) {
		// Acts only for the ConferenceEnqueteDialog key and only once a dialog exists.
		// FragmentManager throws IllegalStateException when the show transaction is committed
		// after the host saved its state, so that case is logged and the dialog is simply not
		// shown.
		if(key == "ConferenceEnqueteDialog" && mConferenceEnqueteDialog != null){
			try{
				mConferenceEnqueteDialog.show(fm, key);
			}
			catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
	}

	public void enqueteQuestionStart(@NonNull String key, @NonNull FragmentManager fm, @NonNull EnqueteData enData){
		Dlog.d(TAG, "enqueteQuestionStart");

		// The question is kept in the holder so later FAB clicks and state changes can push it
		// again.
		mEnquateData.mEnquateData = enData;
		mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);
		mConferenceEnqueteDialog.upDataQuickEnquateTitle();

		show(key, fm, null);
	}

	/**
	 * Runs in a fixed order: it resets the dialog's contents, dismisses the dialog only if it is
	 * visible, then clears both halves and pushes the nulls, so that a later FAB click shows no
	 * old question.
	 */
	public void enqueteQuestionFinish(){

		if (mConferenceEnqueteDialog != null) {
			mConferenceEnqueteDialog.quickEnquateDataInitialize();
		}

		if (isShowing("ConferenceEnqueteDialog")) {
			mConferenceEnqueteDialog.dismiss();
		}

		mEnquateData.mEnquateData = null;
		mEnquateData.mAggragateData = null;

		mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);
		mConferenceEnqueteDialog.setAggragateData(mEnquateData.mAggragateData);
	}

	public void clickFab(@NonNull String key, @NonNull FragmentManager fm){
		if(mEnquateData.mEnquateData != null && mConferenceEnqueteDialog != null){
			  mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);
		}
		if(mConferenceEnqueteDialog != null){
            // Results are passed only while the aggregate flag is true, so results closed by
            // enqueteAggregateEnd stay hidden on a reopen.
            if(mEnquateData.mAggragateData != null && mEnquateData.mAggragateData.isaggragateFlag() == true){
            	mConferenceEnqueteDialog.setAggragateData(mEnquateData.mAggragateData);
            } else {
            	mConferenceEnqueteDialog.setAggragateData(null);
            }
		}
		show(key, fm, null);

	}

	public void enqueteAggregateStart(@NonNull String key, @NonNull FragmentManager fm, AggragateData data){
		Dlog.d(TAG, "enqueteAggregateStart");
		// The result is stored before any dialog check, so it is kept even when no dialog exists.
		mEnquateData.mAggragateData = data;
		if(mConferenceEnqueteDialog != null){
			// A visible dialog is refreshed in place. A hidden one is dismissed and replaced with
			// a new instance that is filled from the holder, so no earlier fragment state is
			// reused.
			if(isShowing(key)){
				mConferenceEnqueteDialog.setAggragateData(mEnquateData.mAggragateData);
				mConferenceEnqueteDialog.upDataQuickEnquateList();
			} else {
				mConferenceEnqueteDialog.dismiss();
				mConferenceEnqueteDialog = new ConferenceEnqueteDialog();

				mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);

				if(mEnquateData.mAggragateData != null && mEnquateData.mAggragateData.isaggragateFlag() == true){
					mConferenceEnqueteDialog.setAggragateData(mEnquateData.mAggragateData);
				} else {
					mConferenceEnqueteDialog.setAggragateData(null);
				}
				show(key, fm, null);
			}
		}
	}

	public void enqueteAggregateEnd(@NonNull String key, @NonNull FragmentManager fm){

		if (mConferenceEnqueteDialog != null) {

			// Results closed before they arrived leave no data to close.
			if (mEnquateData.mAggragateData != null) {
				// Clearing the flag stops clickFab and enqueteStateChange from passing these
				// results again.
				mEnquateData.mAggragateData.setisaggragateFlag(false);
			}
			mConferenceEnqueteDialog.setAggragateData(null);

            if(isShowing(key)){
            	mConferenceEnqueteDialog.upDataQuickEnquateList();
            } else {
            	mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);
            	mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);
            	mConferenceEnqueteDialog.upDataQuickEnquateTitle();
            	// Shows the dialog under the literal key rather than the caller's key.
            	show("ConferenceEnqueteDialog", fm, null);
            }
		}
	}

	public void enqueteStateChange(@NonNull String key, @NonNull FragmentManager fm, boolean isTrue){

		if(mEnquateData.mEnquateData != null) {
		    // The pause state lives on the stored question, so it carries over to any dialog that
		    // is filled from the holder later.
		    mEnquateData.mEnquateData.setIsPauseAnswerEnquate(isTrue);
		}
		if (mConferenceEnqueteDialog != null) {
            if(isShowing("ConferenceEnqueteDialog")){
            	mConferenceEnqueteDialog.upDataQuickEnquateList();
            } else {
            	mConferenceEnqueteDialog.setEnqueteData(mEnquateData.mEnquateData);

            	if(mEnquateData.mAggragateData != null && mEnquateData.mAggragateData.isaggragateFlag() == true){
					mConferenceEnqueteDialog.setAggragateData(mEnquateData.mAggragateData);
            	} else {
            		mConferenceEnqueteDialog.setAggragateData(null);
            	}
            	mConferenceEnqueteDialog.upDataQuickEnquateTitle();

            	show(key, fm, null);

            }
		}
	}

	@Override
	public boolean isShowing(@NonNull String key){
		boolean ret = false;
		if("ConferenceEnqueteDialog" == key){
			// getDialog is null before the fragment builds its dialog and after it is destroyed,
			// so both checks are needed before isShowing is read.
			if(mConferenceEnqueteDialog != null && mConferenceEnqueteDialog.getDialog() != null &&
			   mConferenceEnqueteDialog.getDialog().isShowing()){
				Dlog.d(TAG, "showing");
				ret = true;
			} else {
				Dlog.d(TAG, "not showing");
			}
		}
		return ret;
	}

	@Override
	public void dissmiss(@NonNull String key){
		if("ConferenceEnqueteDialog" == key){
			// Unlike isShowing, this reads the dialog field without a null check, so it relies on
			// createDialog having run.
			if(mConferenceEnqueteDialog.getDialog() != null &&
			   mConferenceEnqueteDialog.getDialog().isShowing()){
				Dlog.d(TAG, "dissmiss");
				mConferenceEnqueteDialog.dismiss();
			} else {
				Dlog.d(TAG, "not dissmiss");
			}
		}
		return;
	}

	@Override
	public void dialogStateUpdata(@NonNull String key, Object obj){

	}

}
