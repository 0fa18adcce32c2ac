/*
 * Keeps one shared manager that owns four translation dialogs and routes show, isShowing, dismiss
 * and update requests to them by tag string. It also installs listeners in
 * V5ConferenceEventSinkCli's static fields, which forward transcription events to the dialogs:
 * language lists, state, operation info, log entries, and participants joining or leaving.
 * getInstance must first supply a non-null context so that createDialog builds the dialogs. Every
 * other method and listener dereferences those dialog fields. Cached language lists are used to
 * label log entries, and the growing log list is pushed to the look dialog after each entry. A
 * participant list captured by the listeners detects when the last participant leaves.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.translation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TarnsLogVrnt;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ConferenceTranslationSelectParticipantItem;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialogManager;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5EventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ConferenceTranslationDialogManager extends ConferenceBaseDialogManager {
    private static final String TAG = ConferenceTranslationDialogManager.class.getSimpleName();
    /**
     * Created eagerly; every getInstance call returns this same object.
     */
    private static ConferenceTranslationDialogManager mInstance = new ConferenceTranslationDialogManager();

    /**
     * Static and overwritten on each getInstance call, so the most recent caller's context is the
     * one createDialog checks.
     */
    private static Context mContext = null;
    private ConferenceTranslationParticipantDetailDialog mConferenceTranslationParticipantDetailDialog; //開けるダイアローグ
    private ConferenceTranslationSelectParticipantsDialog mConferenceTranslationSelectParticipantsDialog;
    private ConferenceTranslationLookDialog mConferenceTranslationLookDialog;
    private ConferenceTranslationSelectLanguage mConferenceTranslationSelectLanguage;
    /**
     * Both lists are null until the first language update callback; the log listener uses them to
     * fill labels.
     */
    public ArrayList<VM5SpeechLang> mSpeechSourceLangList;
    public ArrayList<VM5SpeechLang> mSpeechTransLangList;
    /**
     * Set from outside this class. It is called for each participant arrival and when the tracked
     * participant list becomes empty, but only while it is non-null.
     */
    public static V5EventListener.OnTranscribeParticipantsConferenceNoticeListner mOnTranscribeParticipantsConferenceNoticeListner;


    private ArrayList<ParticipantData> translationList;
    /**
     * Receives every log entry, and the whole list is handed to the look dialog after each
     * addition.
     */
    private ArrayList<VM5TarnsLogVrnt> mVM5TarnsLogVrntList;

    /**
     * Stores the context before returning, so calling this again with a different context changes
     * the one a later createDialog sees.
     */
    public static ConferenceTranslationDialogManager getInstance(Context context) {
        mContext = context;
        return mInstance;
    }


    @Override
    public void createDialog() {
        // With a null context nothing is created and the dialog fields stay null, while show,
        // isShowing, dissmiss, dialogStateUpdata and the listeners all dereference them.
        if (mContext != null) {
            mConferenceTranslationLookDialog = ConferenceTranslationLookDialog.newInstance();
            mConferenceTranslationParticipantDetailDialog = ConferenceTranslationParticipantDetailDialog.newInstance();
            mConferenceTranslationSelectParticipantsDialog = ConferenceTranslationSelectParticipantsDialog.newInstance();
            mConferenceTranslationSelectParticipantsDialog.initTranslateParticipantsList();
            mConferenceTranslationSelectLanguage = ConferenceTranslationSelectLanguage.newInstance();
            // Listeners are registered only after all four dialogs exist, because every callback
            // writes into them.
            setLibCallBackListener();
            // Fresh lists on every createDialog, so calling it again discards earlier log entries.
            translationList = new ArrayList<>();
            mVM5TarnsLogVrntList = new ArrayList<>();
        }
    }

    /**
     * Tags are compared with ==, which checks references. The caller must pass the same String
     * object as the dialog's TAG constant, or an interned equal literal; a separately built equal
     * string matches no branch and nothing is shown.
     */
    @Override
    public void show(@NonNull String dialogName, @NonNull FragmentManager fragmentManager, Object object) {

        if (ConferenceTranslationLookDialog.TAG == dialogName) {
            //モジュールdialogをだして

            if (object == null) {
                // Only a null object shows this dialog; a non-null object for this tag does
                // nothing. A dialog already visible is dismissed and then shown again.
                if (mConferenceTranslationLookDialog.getDialog() != null && mConferenceTranslationLookDialog.getDialog().isShowing()) {
                    mConferenceTranslationLookDialog.dismiss();
                    mConferenceTranslationLookDialog.show(fragmentManager, dialogName);
                } else {
                    mConferenceTranslationLookDialog.show(fragmentManager, dialogName);
                }
            }
        } else if (ConferenceTranslationParticipantDetailDialog.TAG == dialogName) {

            if (object == null) {
                if (mConferenceTranslationParticipantDetailDialog.getDialog() != null && mConferenceTranslationParticipantDetailDialog.getDialog().isShowing()) {
                    mConferenceTranslationParticipantDetailDialog.dismiss();
                    mConferenceTranslationParticipantDetailDialog.show(fragmentManager, dialogName);
                } else {
                    mConferenceTranslationParticipantDetailDialog.show(fragmentManager, dialogName);

                }
            } else {
                // A non-null object must be a ConferenceTranslationSelectParticipantItem, or the
                // cast throws ClassCastException. The item is passed to the dialog's show
                // overload.
                if (mConferenceTranslationParticipantDetailDialog.getDialog() != null && mConferenceTranslationParticipantDetailDialog.getDialog().isShowing()) {
                    mConferenceTranslationParticipantDetailDialog.dismiss();
                    mConferenceTranslationParticipantDetailDialog.show(fragmentManager, dialogName, (ConferenceTranslationSelectParticipantItem) object);

                } else {
                    mConferenceTranslationParticipantDetailDialog.show(fragmentManager, dialogName, (ConferenceTranslationSelectParticipantItem) object);
                }

            }

        } else if (ConferenceTranslationSelectParticipantsDialog.TAG == dialogName) {
            // As with the look dialog, only a null object shows the participant selection;
            // otherwise the call is ignored.
            if (object == null) {
                if (mConferenceTranslationSelectParticipantsDialog.getDialog() != null && mConferenceTranslationSelectParticipantsDialog.getDialog().isShowing()) {
                    mConferenceTranslationSelectParticipantsDialog.dismiss();
                    mConferenceTranslationSelectParticipantsDialog.show(fragmentManager, dialogName);
                } else {
                    mConferenceTranslationSelectParticipantsDialog.show(fragmentManager, dialogName);
                }


            }
        } else if (ConferenceTranslationSelectLanguage.TAG == dialogName) {
            if (object == null) {
                if (mConferenceTranslationSelectLanguage.getDialog() != null && mConferenceTranslationSelectLanguage.getDialog().isShowing()) {
                    mConferenceTranslationSelectLanguage.dismiss();
                    mConferenceTranslationSelectLanguage.show(fragmentManager, dialogName);
                } else {

                    mConferenceTranslationSelectLanguage.show(fragmentManager, dialogName);
                }


            } else {
                // A non-null object is passed as a raw ArrayList, so its element type is not
                // checked here; any non-list object throws ClassCastException.
                if (mConferenceTranslationSelectLanguage.getDialog() != null && mConferenceTranslationSelectLanguage.getDialog().isShowing()) {
                    mConferenceTranslationSelectLanguage.dismiss();
                    mConferenceTranslationSelectLanguage.show(fragmentManager, dialogName, (ArrayList) object);
                } else {

                    mConferenceTranslationSelectLanguage.show(fragmentManager, dialogName, (ArrayList) object);
                }


            }
        }

    }

    /**
     * Returns true only when the tagged dialog has a live Dialog that is visible. An unknown tag,
     * or a dialog never shown (getDialog null), returns false.
     */
    @Override
    public boolean isShowing(@NonNull String dialogName) {
        if (ConferenceTranslationLookDialog.TAG == dialogName) {
            if (mConferenceTranslationLookDialog.getDialog() != null && mConferenceTranslationLookDialog.getDialog().isShowing()) {
                return true;
            }
        } else if (ConferenceTranslationParticipantDetailDialog.TAG == dialogName) {
            if (mConferenceTranslationParticipantDetailDialog.getDialog() != null && mConferenceTranslationParticipantDetailDialog.getDialog().isShowing()) {
                return true;
            }

        } else if (ConferenceTranslationSelectLanguage.TAG == dialogName) {
            if (mConferenceTranslationSelectLanguage.getDialog() != null && mConferenceTranslationSelectLanguage.getDialog().isShowing()) {
                return true;
            }
        } else if (ConferenceTranslationSelectParticipantsDialog.TAG == dialogName) {
            if (mConferenceTranslationSelectParticipantsDialog.getDialog() != null && mConferenceTranslationSelectParticipantsDialog.getDialog().isShowing()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Dismisses only a visible dialog; an unknown tag or a hidden dialog leaves everything
     * unchanged.
     */
    @Override
    public void dissmiss(@NonNull String dialogName) {
        if (ConferenceTranslationLookDialog.TAG == dialogName) {
            if (mConferenceTranslationLookDialog.getDialog() != null && mConferenceTranslationLookDialog.getDialog().isShowing()) {
                mConferenceTranslationLookDialog.dismiss();

            }
        } else if (ConferenceTranslationParticipantDetailDialog.TAG == dialogName) {
            if (mConferenceTranslationParticipantDetailDialog.getDialog() != null && mConferenceTranslationParticipantDetailDialog.getDialog().isShowing()) {
                mConferenceTranslationParticipantDetailDialog.dismiss();


            }

        } else if (ConferenceTranslationSelectLanguage.TAG == dialogName) {
            if (mConferenceTranslationSelectLanguage.getDialog() != null && mConferenceTranslationSelectLanguage.getDialog().isShowing()) {
                mConferenceTranslationSelectLanguage.dismiss();

            }
        } else if (ConferenceTranslationSelectParticipantsDialog.TAG == dialogName) {
            if (mConferenceTranslationSelectParticipantsDialog.getDialog() != null && mConferenceTranslationSelectParticipantsDialog.getDialog().isShowing()) {
                mConferenceTranslationSelectParticipantsDialog.dismiss();

            }
        }

    }

    public void showAllTransraionDialogDissmiss(){
        // Each of the four dialogs is checked on its own, so any subset that is visible gets
        // closed, in the order look, detail, language, participants.
        if (mConferenceTranslationLookDialog.getDialog() != null && mConferenceTranslationLookDialog.getDialog().isShowing()) {
            mConferenceTranslationLookDialog.dismiss();

        }

        if (mConferenceTranslationParticipantDetailDialog.getDialog() != null && mConferenceTranslationParticipantDetailDialog.getDialog().isShowing()) {
            mConferenceTranslationParticipantDetailDialog.dismiss();


        }


        if (mConferenceTranslationSelectLanguage.getDialog() != null && mConferenceTranslationSelectLanguage.getDialog().isShowing()) {
            mConferenceTranslationSelectLanguage.dismiss();

        }

        if (mConferenceTranslationSelectParticipantsDialog.getDialog() != null && mConferenceTranslationSelectParticipantsDialog.getDialog().isShowing()) {
            mConferenceTranslationSelectParticipantsDialog.dismiss();

        }
    }

    @Override
    public void dialogStateUpdata(@NonNull String dialogName, Object object) {
        // The dialogs differ in their guards. The look dialog only needs its field set, so it gets
        // updates even when it is not shown. The detail and participant dialogs need a live
        // Dialog, and the language dialog is updated with no check.
        if (ConferenceTranslationLookDialog.TAG == dialogName) {
            if (mConferenceTranslationLookDialog != null) {
                mConferenceTranslationLookDialog.setInfoStructure(object);
            }

        } else if (ConferenceTranslationParticipantDetailDialog.TAG == dialogName) {
            if (mConferenceTranslationParticipantDetailDialog.getDialog() != null) {
                mConferenceTranslationParticipantDetailDialog.setInfoStructure(object);


            }

        } else if (ConferenceTranslationSelectLanguage.TAG == dialogName) {
            mConferenceTranslationSelectLanguage.setInfoStructure(object);

        } else if (ConferenceTranslationSelectParticipantsDialog.TAG == dialogName) {
            if (mConferenceTranslationSelectParticipantsDialog.getDialog() != null) {
                mConferenceTranslationSelectParticipantsDialog.setInfoStructure(object);

            }
        }


    }

    private void setLibCallBackListener() {
        // Assigns static fields of V5ConferenceEventSinkCli, so each call replaces earlier
        // listeners and only the dialogs from the latest createDialog receive events.
        V5ConferenceEventSinkCli.mOnTranscribeLangUpdateListener = new V5EventListener.OnTranscribeSpeachLangUpdateListener() {
            @Override
            public void onTranscribeSpeachLangUpdate(int transcribeNumber, ArrayList<VM5SpeechLang> speechSourceLangList, ArrayList<VM5SpeechLang> speechTransLangList) {
                // Cached for the log listener below, which labels entries by code.
                mSpeechSourceLangList = speechSourceLangList;
                mSpeechTransLangList = speechTransLangList;

                // The same lists are pushed to both the participant selection and the look dialog.
                mConferenceTranslationSelectParticipantsDialog.setSpeechLang(mSpeechSourceLangList, mSpeechTransLangList);
                mConferenceTranslationLookDialog.setBebinLogLAbel(mSpeechSourceLangList, mSpeechTransLangList);
            }
        };
        V5ConferenceEventSinkCli.mOnTranscribeStateInfoListener = new V5EventListener.OnTranscribeStateInfoListener() {
            @Override
            public void onTranscribeStateInfo(HashMap<String, VM5TransStateList> transStateInfo) {
                mConferenceTranslationSelectParticipantsDialog.setTranscribeStateInfo(transStateInfo);
            }
        };
        V5ConferenceEventSinkCli.mOnTranscribeOperateReceivedListener = new V5EventListener.OnTranscribeOperateReceivedListener() {
            @Override
            public void onTranscribeOperateReceived(VM5TransStateList vm5TransStateList) {

            }
        };
        V5ConferenceEventSinkCli.mOnTranscribeOperateInfoListener = new V5EventListener.OnTranscribeOperateInfoListener() {
            @Override
            public void onTranscribeOperateInfo(VM5TransStateList vm5TransStateList) {
                // Operation info goes to the participant selection and, directly, to the detail
                // dialog, skipping the getDialog check that dialogStateUpdata applies.
                mConferenceTranslationSelectParticipantsDialog.setTranscribeInfo(vm5TransStateList);
                mConferenceTranslationParticipantDetailDialog.setInfoStructure(vm5TransStateList);

            }
        };
        V5ConferenceEventSinkCli.mOnTranscribeLogUpdateListener = new V5EventListener.OnTranscribeLogUpdateListener() {
            @Override
            public void onTranscribeLogUpdate(VM5TarnsLogVrnt vm5TarnsLogVrnt) {

                // Fill in the language labels for translation log entries
                if (!vm5TarnsLogVrnt.isSpeech) {
                    // The from-code is looked up only in the source list and the to-code only in
                    // the translation list, and the first entry with an equal quanovioCode
                    // supplies the label. If no entry matches or a list is still null, the label
                    // is left as received.
                    if (mSpeechSourceLangList != null) {
                        for (VM5SpeechLang language : mSpeechSourceLangList) {
                            if (language.quanovioCode.equals(vm5TarnsLogVrnt.stateLogInfo.fromStateLog.quanovioCode)) {
                                vm5TarnsLogVrnt.stateLogInfo.fromStateLog.label = language.label;
                                break;
                            }
                        }

                    }

                    if (mSpeechTransLangList != null) {
                        for (VM5SpeechLang language : mSpeechTransLangList) {
                            if (language.quanovioCode.equals(vm5TarnsLogVrnt.stateLogInfo.toStateLog.quanovioCode)) {
                                vm5TarnsLogVrnt.stateLogInfo.toStateLog.label = language.label;
                                break;
                            }
                        }

                    }
                }
                // Every entry is appended, speech and translation alike, before the full list is
                // sent on.
                mVM5TarnsLogVrntList.add(vm5TarnsLogVrnt);

                // Goes through dialogStateUpdata, which for the look dialog only requires the
                // field to be non-null.
                dialogStateUpdata(ConferenceTranslationLookDialog.TAG, mVM5TarnsLogVrntList);

            }
        };
        // This list is local to the method and captured by both participant listeners. Each
        // setLibCallBackListener call starts a new empty list, so earlier arrivals are no longer
        // counted.
        final ArrayList<ParticipantData> mParticiPantsList = new ArrayList<>();
        V5ConferenceEventSinkCli.mOnTranscribeParticipantsListner = new V5EventListener.OnTranscribeParticipantsListner() {
            @Override
            public void onTranscribeParticipants(ParticipantData participantData) {
                mConferenceTranslationSelectParticipantsDialog.setParticipantsData(participantData);
                // Arrivals are appended without a duplicate check. Example: A and B join, giving
                // size 2; A leaves, giving size 1 and no notice; B leaves, giving size 0, and
                // onTranscribeParticipantsLeaved fires. If A had joined twice, one leave would
                // leave one A entry behind.
                mParticiPantsList.add(participantData);
                if (mOnTranscribeParticipantsConferenceNoticeListner != null) {
                    mOnTranscribeParticipantsConferenceNoticeListner.onTranscribeParticipants(participantData);
                }
            }
        };
        V5ConferenceEventSinkCli.mOnTranscribeParticipantsLeavedListner = new V5EventListener.OnTranscribeParticipantsLeavedListner() {
            @Override
            public void onTranscribeParticipantsLeaved(ParticipantData participantData) {
                mConferenceTranslationSelectParticipantsDialog.onTranscribeParticipantsLeaved(participantData);
                mConferenceTranslationParticipantDetailDialog.setParticipantLeaveInfo(participantData);
                // Removes only the first entry with a matching id and stops. An id never seen
                // changes nothing and never triggers the notice.
                for (int i = 0; i < mParticiPantsList.size(); i++) {
                    if (mParticiPantsList.get(i).getId().equals(participantData.getId())) {
                        mParticiPantsList.remove(i);
                        // The notice fires only when this removal empties the list, not on every
                        // departure.
                        if (mParticiPantsList.size() == 0) {
                            if (mOnTranscribeParticipantsConferenceNoticeListner != null) {
                                mOnTranscribeParticipantsConferenceNoticeListner.onTranscribeParticipantsLeaved();
                            }
                        }
                        break;
                    }
                }
            }
        };

    }

    public void setConferenceTranslationSelectLanguageFrag(boolean isFrom) {
        // Forwards isFrom to the language dialog; createDialog must have run, or the field is
        // null.
        mConferenceTranslationSelectLanguage.setFromFlag(isFrom);

    }

    public void setConferenceTranslationSelectLanguageListener(ConferenceTranslationSelectLanguage.TranslationCodeSelectListener listener) {
        // Installs the selection listener on the language dialog and has the same createDialog
        // precondition.
        mConferenceTranslationSelectLanguage.setListener(listener);
    }
}
