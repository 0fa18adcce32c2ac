/*
 * Keeps a list of participant rows, each holding a display name, id, on/off translation state,
 * from and to language text, and the raw VM5TransStateList. It shows these rows in a ListView, and
 * tapping a row asks ConferenceTranslationDialogManager to show a participant detail dialog for
 * it. The list lives in the arguments bundle: initTranslateParticipantsList creates it under
 * "TranslateParticipantsList" and onCreateDialog reads it back. Join, leave, state-snapshot,
 * single-operation and language-table events change the rows in place. While the dialog is
 * showing, every event handler except setSpeechLang then replaces the adapter with a fresh one.
 * The update methods dereference the list, so initTranslateParticipantsList must run before them.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.translation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.TranslationParticipantsListDialogArrayAdapter;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ConferenceTranslationSelectParticipantItem;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;
import java.util.HashMap;

public class ConferenceTranslationSelectParticipantsDialog extends ConferenceBaseDialog {
    public static final String TAG = "ConferenceTranslationSelectParticipantsDialog";

    public ArrayList<VM5SpeechLang> mSpeechSourceLangList;
    public ArrayList<VM5SpeechLang> mSpeechTransLangList;
    public View mView;
    public static ListView mParticipantsListView;
    public ArrayList<ConferenceTranslationSelectParticipantItem> mTranslateParticipantsList = null;
    private static Context mContext;
    private TranslationParticipantsListDialogArrayAdapter mAdapter;
    private ConferenceTranslationParticipantDetailDialog mConfernceTranslationParticipantDetailDialog;
    private ConferenceTranslationDialogManager mConferenceDialogManager;
    HashMap<String, VM5TransStateList> mStatelist;

    public static ConferenceTranslationSelectParticipantsDialog newInstance() {
        ConferenceTranslationSelectParticipantsDialog dlg = new ConferenceTranslationSelectParticipantsDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // Returns null if initTranslateParticipantsList was never called, and onStart then
        // attaches no adapter.
        mTranslateParticipantsList = (ArrayList<ConferenceTranslationSelectParticipantItem>) getArguments().getSerializable("TranslateParticipantsList");
        mConfernceTranslationParticipantDetailDialog = ConferenceTranslationParticipantDetailDialog.newInstance();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container,
                savedInstanceState);
        // The manager fetched here is the one the row click handler uses to open the detail
        // dialog.
        mConferenceDialogManager = ConferenceTranslationDialogManager.getInstance(mContext);
        setTitle(mContext.getString(R.string.vrms5_TRANSLATION_SELECT_PARTICIPANT_DIALOG_TITLE));
        setContentView(R.layout.vrms5_dialog_conference_translation_participants_list);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG, "onStart");

        // The view is looked up again on every start, and the click listener is attached again
        // each time.
        mParticipantsListView = (ListView) mView.findViewById(R.id.partcipants_list);

        mParticipantsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConferenceTranslationSelectParticipantItem selectItem = (ConferenceTranslationSelectParticipantItem) mParticipantsListView.getAdapter().getItem(position);
                // The first argument tells the manager which dialog to show, and the tapped row
                // item is passed along as its data.
                mConferenceDialogManager.show("ConferenceTranslationParticipantDetailDialog", getFragmentManager(), selectItem);
            }
        });

        // An empty or missing list leaves the ListView without a new adapter.
        if (mTranslateParticipantsList != null && mTranslateParticipantsList.size() != 0) {
            mAdapter = new TranslationParticipantsListDialogArrayAdapter(mContext, 0, mTranslateParticipantsList);
            mParticipantsListView.setAdapter(mAdapter);
        }
    }

    public void initTranslateParticipantsList() {
        // Creates the list only once. This same list object goes into the arguments, so rows added
        // later are what onCreateDialog reads back.
        if (mTranslateParticipantsList == null) {
            mTranslateParticipantsList = new ArrayList<>();
            getArguments().putSerializable("TranslateParticipantsList", mTranslateParticipantsList);
        }
    }

    public void setParticipantsData(ParticipantData mTranslationParticipantsList) {
        // Each join adds a row with state false, empty from and to text, and no state object. Ids
        // are not checked, so the same participant joining twice gives two rows.
        mTranslateParticipantsList.add(upDateTranscribeParticipantsData(mTranslationParticipantsList.getDisplayname(), mTranslationParticipantsList.getId(), false, "", "", null));
        // When the dialog is not showing, the adapter is not touched here; onStart builds it
        // later.
        if (isShowing()) {
            mAdapter = new TranslationParticipantsListDialogArrayAdapter(mContext, 0, mTranslateParticipantsList);
            mParticipantsListView.setAdapter(mAdapter);
        }
    }

    public void setTranscribeStateInfo(HashMap<String, VM5TransStateList> statelist) {
        mStatelist = statelist;
        // An empty participant list skips both the merge and the refresh.
        if (mTranslateParticipantsList.size() != 0) {
            // For each key, only the first row with that participant id is updated. Keys with no
            // matching row are ignored. FromLang and ToLang take the labels here, unlike
            // setTranscribeInfo, which stores msApiCode.
            for (String key : statelist.keySet()) {
                for (int i = 0; i < mTranslateParticipantsList.size(); i++) {
                    if (key.equals(mTranslateParticipantsList.get(i).ParticipantsId)) {
                        mTranslateParticipantsList.get(i).State = checkState(statelist.get(key).type);
                        mTranslateParticipantsList.get(i).FromLang = statelist.get(key).from.label;
                        mTranslateParticipantsList.get(i).ToLang = statelist.get(key).to.label;
                        mTranslateParticipantsList.get(i).VM5StateList = statelist.get(key);
                        break;
                    }
                }
            }
            if (isShowing()) {
                mAdapter = new TranslationParticipantsListDialogArrayAdapter(mContext, 0, mTranslateParticipantsList);
                mParticipantsListView.setAdapter(mAdapter);
            }
        }
    }

    public void setTranscribeInfo(VM5TransStateList operateinfo) {
        for (int i = 0; i < mTranslateParticipantsList.size(); i++) {
            // The row is matched by the participant id of the operation's target side
            // (to.participantID), not the source side.
            if ((mTranslateParticipantsList.get(i).ParticipantsId).equals(operateinfo.to.participantID)) {
                // checkState is true for type 0 or 2. For example, type 2 turns the row on and
                // replaces its languages and state object, while type 1 only sets State to false
                // and keeps the earlier languages and state object.
                if (checkState(operateinfo.type)) {

                    mTranslateParticipantsList.get(i).State = checkState(operateinfo.type);
                    // Here the row shows the msApiCode values rather than the labels.
                    mTranslateParticipantsList.get(i).FromLang = operateinfo.from.msApiCode;
                    mTranslateParticipantsList.get(i).ToLang = operateinfo.to.msApiCode;
                    mTranslateParticipantsList.get(i).VM5StateList = operateinfo;

                    if (mSpeechSourceLangList != null) {
                        for (VM5SpeechLang mVM5SpeechLang : mSpeechSourceLangList) {
                            // Overwrites from.label on operateinfo, which is now the row's state
                            // object, with the label of the first source-language entry that has
                            // the same quanovioCode. With no match, the label stays as received.
                            if (mTranslateParticipantsList.get(i).VM5StateList != null && mVM5SpeechLang.quanovioCode.equals(operateinfo.from.quanovioCode)) {
                                mTranslateParticipantsList.get(i).VM5StateList.from.label = mVM5SpeechLang.label;
                                break;
                            }
                        }
                    }

                    if (mSpeechTransLangList != null) {
                        for (VM5SpeechLang mVM5SpeechLang : mSpeechTransLangList) {

                            // Uses the same lookup for the target side, against the
                            // translation-language table.
                            if (mTranslateParticipantsList.get(i).VM5StateList != null && mVM5SpeechLang.quanovioCode.equals(operateinfo.to.quanovioCode)) {
                                mTranslateParticipantsList.get(i).VM5StateList.to.label = mVM5SpeechLang.label;
                                break;
                            }
                        }
                    }

                } else {

                    mTranslateParticipantsList.get(i).State = checkState(operateinfo.type);
                }

                if (isShowing()) {
                    mAdapter = new TranslationParticipantsListDialogArrayAdapter(mContext, 0, mTranslateParticipantsList);
                    mParticipantsListView.setAdapter(mAdapter);
                }
                // Only the first row for that participant is updated.
                break;
            }
        }
    }

    public void onTranscribeParticipantsLeaved(ParticipantData participants) {
        if (mTranslateParticipantsList.size() != 0) {
            for (int i = 0; i < mTranslateParticipantsList.size(); i++) {
                // After a matching row is removed, the loop stops at once, so later rows with the
                // same id stay.
                if ((mTranslateParticipantsList.get(i).ParticipantsId).equals(participants.getId())) {

                    mTranslateParticipantsList.remove(i);

                    if (isShowing()) {
                        mAdapter = new TranslationParticipantsListDialogArrayAdapter(mContext, 0, mTranslateParticipantsList);
                        mParticipantsListView.setAdapter(mAdapter);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Stores both tables and then relabels each row's state object from them. Rows without a state
     * object, and a null table, are skipped. Only the labels inside VM5StateList change, not the
     * row's FromLang or ToLang text, and the adapter is not rebuilt.
     */
    public void setSpeechLang(ArrayList<VM5SpeechLang> speechSourceLangList, ArrayList<VM5SpeechLang> speechTransLangList) {
        mSpeechSourceLangList = speechSourceLangList;
        mSpeechTransLangList = speechTransLangList;

        for (int i = 0; i < mTranslateParticipantsList.size(); i++) {
            if (mSpeechSourceLangList != null) {
                for (VM5SpeechLang mVM5SpeechLang : mSpeechSourceLangList) {
                    if (mTranslateParticipantsList.get(i).VM5StateList != null && mVM5SpeechLang.quanovioCode.equals(mTranslateParticipantsList.get(i).VM5StateList.from.quanovioCode)) {
                        mTranslateParticipantsList.get(i).VM5StateList.from.label = mVM5SpeechLang.label;
                        break;
                    }
                }
            }

            if (mSpeechTransLangList != null) {
                for (VM5SpeechLang mVM5SpeechLang : mSpeechTransLangList) {
                    if (mTranslateParticipantsList.get(i).VM5StateList != null && mVM5SpeechLang.quanovioCode.equals(mTranslateParticipantsList.get(i).VM5StateList.to.quanovioCode)) {
                        mTranslateParticipantsList.get(i).VM5StateList.to.label = mVM5SpeechLang.label;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Builds a row from the arguments in constructor order: name, id, state, from, to, and the
     * state object.
     */
    public ConferenceTranslationSelectParticipantItem upDateTranscribeParticipantsData(String displayname, String pid, boolean state, String from, String to, VM5TransStateList info) {
        return new ConferenceTranslationSelectParticipantItem(displayname, pid, state, from, to,info);
    }

    /**
     * Maps an operation type to the on/off row state: 0 and 2 give true, and every other value,
     * such as 1 or -1, gives false.
     */
    private boolean checkState(int state) {
        return 0 == state || 2 == state;
    }
}
