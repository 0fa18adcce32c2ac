/*
 * Shows one participant's speech transcription and translation settings and lets the user start,
 * change or stop it. show stores the participant item, onCreateView binds the views and click
 * handlers, and onStart clears the pending language picks and sets the buttons from the item's
 * State. Picks come back from the language dialog through onCodeSelected into the change* fields,
 * which requestOperate reads to build a from request for the local participant and a to request
 * for the target. State updates and leave events arrive through setInfoStructure and
 * setParticipantLeaveInfo, which refresh the buttons or close this dialog and open the translation
 * view dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.translation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.ParticipantData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransOperateRequest;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransState;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateList;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ConferenceTranslationSelectParticipantItem;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5ConferenceEventSinkCli;
import com.quanovio.mobile.vrms5.conference.v5libCallBack.V5EventListener;

/**
 * Acts as the language selection listener, so a pick made in the language dialog comes back
 * through onCodeSelected once setClickListener has registered this instance with the dialog
 * manager.
 */
public class ConferenceTranslationParticipantDetailDialog extends ConferenceBaseDialog implements ConferenceTranslationSelectLanguage.TranslationCodeSelectListener {

    public static final String TAG = "ConferenceTranslationParticipantDetailDialog";

    private TextView mTransrationTagetNameText;
    private TextView mTransrationSelectedLangText;
    private LinearLayout mToTranslationCountryLinear;
    private LinearLayout mFromTranslationCountryLinear;
    private TextView mCountryFromText;
    private TextView mCountryToText;

    private TextView mTranslationMessage;

    private Button mBeginBtn;
    private Button mStopBtn;  // 初期状態では出さない用とする
    private Button mLookTranslationBtn; //　同上
    private Button mChangeBtn;  // 同上

    /**
     * Set from getActivity() in onCreateDialog, and read by onStart and setInfoStructure to load
     * strings, so those methods rely on onCreateDialog having run first.
     */
    private static Context mContext;
    private ApplicationJni mApp;
    private ConferenceModel mConferenceModel;
    private ConferenceTranslationDialogManager mConferenceDialogManager;

    // 選択された言語コード
    //我
    private String mSelectedFromVcode = "";
    // 相手
    private String mSelectedToVcode = "";

    //我
    private String changeFromlabel = "";
    /**
     * Pending from-side pick written by onCodeSelected and cleared by every onStart;
     * requestOperate refuses start or change while this code is empty.
     */
    private String changeFromVcode = "";
    private String changeFrommsApiCode = "";
    private boolean changeFromisWritingDirectionRightToLeft = false;

    // 相手
    private String changeTolabel = "";
    /**
     * Pending to-side pick, the counterpart of the from fields: written by onCodeSelected, cleared
     * in onStart and checked by requestOperate before start or change.
     */
    private String changeToVcode = "";
    private String changeToApiCode = "";
    private boolean changeToisWritingDirectionRightToLeft = false;

    // 翻訳対象情報
    private ConferenceTranslationSelectParticipantItem mItem;

    /**
     * Holds the last state list passed to setInfoStructure, assigned before the participant check,
     * so it can belong to a different participant than mItem.
     */
    public VM5TransStateList mVM5TransStateList;

    /**
     * The empty Bundle attached here is what show writes the item into and what onCreateView reads
     * it back from, so getArguments() is never null on this path.
     */
    public static ConferenceTranslationParticipantDetailDialog newInstance() {

        ConferenceTranslationParticipantDetailDialog dlg = new ConferenceTranslationParticipantDetailDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    public View mView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mConferenceModel = ConferenceModel.getInstance(mContext);

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = super.onCreateView(inflater, container, savedInstanceState);
        mApp = (ApplicationJni) getActivity().getApplication();
        // The manager must be set before setClickListener runs, because that method registers this
        // dialog with it and every click handler calls it.
        mConferenceDialogManager = ConferenceTranslationDialogManager.getInstance(mContext);

        setContentView(R.layout.vrms5_dialog_conference_translation_participant_detail);
        // 宛先名
        mTransrationTagetNameText = (TextView) mView.findViewById(R.id.translation_particionat_name);
        // 設定された言語表示テキスト
        mTransrationSelectedLangText = (TextView) mView.findViewById(R.id.translation_selected_lang);
        // 相手
        mToTranslationCountryLinear = (LinearLayout) mView.findViewById(R.id.translation_to);
        // 我
        mFromTranslationCountryLinear = (LinearLayout) mView.findViewById(R.id.translation_from);
        // 我の国名
        mCountryFromText = (TextView) mView.findViewById(R.id.country_text_from);
        // 相手の国名
        mCountryToText = (TextView) mView.findViewById(R.id.country_text_to);

        // 文字起し or 翻訳状態中に出す文言
        mTranslationMessage = (TextView) mView.findViewById(R.id.taranslation_state_message);

        // 翻訳開始(文字起し翻訳開始)ボタン
        mBeginBtn = (Button) mView.findViewById(R.id.conference_translation_start_btn);
        // 停止ボタン
        mStopBtn = (Button) mView.findViewById(R.id.conference_translation_stop_btn);
        // 画面(文字起し)再表示ボタン
        mLookTranslationBtn = (Button) mView.findViewById(R.id.conference_translation_look_btn);
        // 文字起し変更ボタン
        mChangeBtn = (Button) mView.findViewById(R.id.conference_translation_change_btn);

        // onDestroyView clears mItem, so when the view is built again the item is restored from
        // the copy that show put into the arguments.
        if (mItem == null) {
            mItem = (ConferenceTranslationSelectParticipantItem) getArguments().getSerializable("ParticipantItem");
        }

        // Runs after all views are bound; each handler captures the fields found above, and a
        // click handler set before binding would hit null views.
        setClickListener();

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG, "onStart");

        // ﾀｲﾄﾙセット
        setTitle(mContext.getString(R.string.vrms5_TRANSRATION_SETTING_LABEL));

        // 宛先名セット
        if (mItem.ParticipnatsName != null) {
            // A null name shows as empty text rather than leaving an earlier participant's name in
            // the view.
            mTransrationTagetNameText.setText(mItem.ParticipnatsName);
        } else {
            mTransrationTagetNameText.setText("");
        }
        // 言語 表示指定
        mCountryFromText.setText(mContext.getString(R.string.vrms5_TRANSRATION_TARGET_DETAIL_CELL_VALUE));
        // Both language cells return to the placeholder text on every start, matching the change
        // fields cleared next, so a pick from an earlier showing is neither displayed nor sent by
        // requestOperate.
        mCountryToText.setText(mContext.getString(R.string.vrms5_TRANSRATION_TARGET_DETAIL_CELL_VALUE));

        // 初期化
        changeFromlabel = "";
        changeFromVcode = "";
        changeFrommsApiCode = "";
        changeFromisWritingDirectionRightToLeft = false;

        changeTolabel = "";
        changeToVcode = "";
        changeToApiCode = "";
        changeToisWritingDirectionRightToLeft = false;

        // 文字起し・翻訳状態確認
        if (mItem.State) {

            // State is either the value carried by the item handed to show or the result of
            // checkState written by setInfoStructure; true means a session is running, so change,
            // stop and view are offered instead of begin.
            mBeginBtn.setVisibility(View.GONE);
            mChangeBtn.setVisibility(View.VISIBLE);
            mStopBtn.setVisibility(View.VISIBLE);
            mLookTranslationBtn.setVisibility(View.VISIBLE);

            // 全文字起し・翻訳画面が表示されてた場合
            // 言語設定済でセットされる。
            if (mItem.VM5StateList != null) {
                // 文字起し動作のメッセージ表示
                mTransrationSelectedLangText.setText(
                        mContext.getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_RUNNING,
                                mItem.VM5StateList.from.label, mItem.VM5StateList.to.label));
                // 言語表示
                if (!mItem.VM5StateList.from.quanovioCode.equals("")) {
                    // Codes are only overwritten when non-empty; the empty states that show puts
                    // in place of a missing list leave earlier selections untouched.
                    mSelectedFromVcode = mItem.VM5StateList.from.quanovioCode;
                }
                if (!mItem.VM5StateList.to.quanovioCode.equals("")) {
                    mSelectedToVcode = mItem.VM5StateList.to.quanovioCode;
                }
            }
        } else {
            // 全文字起し・翻訳画面が表示されてない場合
            // 言語設定前でセットされる。
            // ﾀﾞｲｱｸﾛ画面再表示時に言語組み合わせがまだ選択されていない事を考慮してメッセージを自動的に出しておく
            if (mConferenceDialogManager.mSpeechTransLangList != null) {
                // When the manager has no translation language list yet, the text keeps whatever
                // it showed before.
                mTransrationSelectedLangText.setText(
                        mContext.getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_NOT_RUNNING));
            }

            mBeginBtn.setVisibility(View.VISIBLE);
            mChangeBtn.setVisibility(View.GONE);
            mStopBtn.setVisibility(View.GONE);
            mLookTranslationBtn.setVisibility(View.GONE);
        }

        // Assigns a static listener on the event sink, replacing any listener set earlier, and
        // does so on every onStart; an acknowledgement is only logged here.
        V5ConferenceEventSinkCli.mOnTranscribeOperateRequestListener = new V5EventListener.OnTranscribeOperateRequestListener() {
            @Override
            public void onTranscribeOperateRequestAck() {
                Dlog.d(TAG, "onTranscribeOperateRequestAck");
            }

            @Override
            public void onTranscribeOperateRequestNack() {
            }
        };

    }

    private void setClickListener() {
        // Registering here lets the language picker call back onCodeSelected for both the from and
        // to cells.
        mConferenceDialogManager.setConferenceTranslationSelectLanguageListener(this);

        // 相手
        mToTranslationCountryLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {

                    // The to-side picker is filled from the translation language list, and the
                    // flag set to false makes the following pick land in the change* to fields.
                    mConferenceDialogManager.show("ConferenceTranslationSelectLanguage", getFragmentManager(), mConferenceDialogManager.mSpeechTransLangList);
                    mConferenceDialogManager.setConferenceTranslationSelectLanguageFrag(false);

                    // 言語選択ダイアログに渡す
                    if (mItem != null && mItem.VM5StateList != null) {
                        // Passes the to-side code of the running session, or null when there is no
                        // item or state list, to the picker through dialogStateUpdata.
                        mConferenceDialogManager.dialogStateUpdata("ConferenceTranslationSelectLanguage", mItem.VM5StateList.to.quanovioCode);
                    } else {
                        mConferenceDialogManager.dialogStateUpdata("ConferenceTranslationSelectLanguage", null);
                    }
                }
            }
        });

        // 我
        mFromTranslationCountryLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {

                    // The from side uses the source language list, and the true flag routes the
                    // pick to the from fields in onCodeSelected.
                    mConferenceDialogManager.show("ConferenceTranslationSelectLanguage", getFragmentManager(), mConferenceDialogManager.mSpeechSourceLangList);
                    mConferenceDialogManager.setConferenceTranslationSelectLanguageFrag(true);

                    // 言語選択ダイアログに渡す
                    if (mItem != null && mItem.VM5StateList != null) {
                        mConferenceDialogManager.dialogStateUpdata("ConferenceTranslationSelectLanguage", mItem.VM5StateList.from.quanovioCode);
                    } else {
                        mConferenceDialogManager.dialogStateUpdata("ConferenceTranslationSelectLanguage", null);
                    }
                }
            }
        });

        // 文字起し・翻訳開始ボタン
        mBeginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    if (mItem != null) {
                        // Proceeds only when requestOperate returns true; with a from language
                        // picked but no to language it returns false, and this dialog, the picker
                        // and the participant list stay open.
                        if (requestOperate(Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_START)) {
                            // リクエストが成功した場合のみ以下を実行
                            // 文字起し翻訳画面が表示されてなかったら表示する
                            if (!mConferenceDialogManager.isShowing("ConferenceTranslationLookDialog")) {
                                mConferenceDialogManager.show("ConferenceTranslationLookDialog", getFragmentManager(), null);
                            }

                            // このﾀﾞｲｱﾛｸﾞを閉じる
                            mConferenceDialogManager.dissmiss(ConferenceTranslationParticipantDetailDialog.TAG);
                            // This dialog is closed both through the manager by its TAG and by the
                            // dismiss() call below, together with the language picker and the
                            // participant list dialog.
                            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectLanguage");
                            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectParticipantsDialog");
                            dismiss();
                        }
                    }
                }
            }
        });

        // 文字起し・翻訳変更ボタン
        mChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    if (mItem != null) {
                        // Same sequence as the begin button: the request needs both new languages
                        // picked, and the dialogs close only when it succeeds.
                        if (requestOperate(Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_CHANGE)) {
                            // リクエストが成功した場合のみ以下を実行
                            // 文字起し翻訳画面が表示されてなかったら表示する
                            if (!mConferenceDialogManager.isShowing("ConferenceTranslationLookDialog")) {
                                mConferenceDialogManager.show("ConferenceTranslationLookDialog", getFragmentManager(), null);
                            }

                            // このﾀﾞｲｱﾛｸﾞを閉じる
                            mConferenceDialogManager.dissmiss(ConferenceTranslationParticipantDetailDialog.TAG);
                            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectLanguage");
                            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectParticipantsDialog");
                            dismiss();
                        }
                    }
                }
            }
        });

        // 停止ボタン
        mStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    if (mItem != null) {
                        // The result is not checked and the dialog stays open; the buttons switch
                        // back only when a later state list reaches setInfoStructure or onStart
                        // runs again.
                        requestOperate(Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_END);
                    }
                }
            }
        });

        // 画面を表示ボタン(文字起し翻訳画面の再表示)
        mLookTranslationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    // Unlike begin and change, this shows the view dialog without first checking
                    // isShowing and does not close this dialog.
                    mConferenceDialogManager.show("ConferenceTranslationLookDialog", getFragmentManager(), null);
                }
            }
        });
    }

    /**
     * Stores the item both as a field and in the arguments bundle, so onCreateView can recover it
     * after the fragment is recreated. A missing VM5StateList is replaced with empty states, so
     * later code that reads from and to quanovioCode and label does not hit null.
     */
    public void show(FragmentManager fragmentManager, String tag, @NonNull ConferenceTranslationSelectParticipantItem conferenceTranslationSelectParticipantItem) {
        super.show(fragmentManager, tag);
        mItem = conferenceTranslationSelectParticipantItem;
        if (mItem.VM5StateList == null) {
            mItem.VM5StateList = new VM5TransStateList(0,
                    new VM5TransState("", "", "", "", "", false),
                    new VM5TransState("", "", "", "", "", false));
        }
        // Writes into the Bundle attached by newInstance, so the item survives onDestroyView
        // clearing mItem.
        getArguments().putSerializable("ParticipantItem", conferenceTranslationSelectParticipantItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dlog.d(TAG, "onDestroyView");
        // With mItem null, setInfoStructure and setParticipantLeaveInfo ignore events until show
        // or onCreateView sets the item again.
        mItem = null;
    }

    /**
     * pauseFlg is true between onPause and onResume; closeFlg records a leave of the target
     * participant that arrived during that time.
     */
    boolean pauseFlg = false;
    boolean closeFlg = false;

    @Override
    public void onResume() {
        super.onResume();
        pauseFlg = false;

        // Performs the close that setParticipantLeaveInfo deferred while paused: the view dialog
        // is shown if needed, then this dialog, the picker and the participant list are dismissed.
        if (closeFlg) {
            closeFlg = false;
            // 文字起し翻訳画面が表示されてなかったら表示する
            if (!mConferenceDialogManager.isShowing("ConferenceTranslationLookDialog")) {
                mConferenceDialogManager.show("ConferenceTranslationLookDialog", getFragmentManager(), null);
            }

            // このﾀﾞｲｱﾛｸﾞを閉じる
            dismiss();
            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectLanguage");
            mConferenceDialogManager.dissmiss("ConferenceTranslationSelectParticipantsDialog");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseFlg = true;
    }

    @Override
    public void setInfoStructure(Object object) {
        // Any object other than a VM5TransStateList is ignored.
        if (object instanceof VM5TransStateList) {
            // 参加者情報イベント通知
            mVM5TransStateList = (VM5TransStateList) object;

            // Matches on the to participant, so only state for this dialog's target updates the
            // item; the null check covers events arriving after onDestroyView.
            if (mItem != null && mItem.ParticipantsId.equals(mVM5TransStateList.to.participantID)) {

                // 状態変更を受けて文字起し翻訳状態は変えておく（同じもしくは異なるとしても）
                // ItemをNullにされてなければ更新処理を行う
                mItem.State = checkState(mVM5TransStateList.type);
                // 新しく更新されたものを入れていく
                mItem.FromLang = mVM5TransStateList.from.msApiCode;
                mItem.ToLang = mVM5TransStateList.to.msApiCode;
                mItem.VM5StateList = mVM5TransStateList;
                // The item is updated even when the dialog is hidden, while the views are touched
                // only when it is showing; otherwise onStart applies the new State the next time
                // it starts.
                if (getDialog() != null && getDialog().isShowing()) {
                    // Same button and text layout as onStart, driven by the State just computed;
                    // for example a type 1 list gives State false and brings the begin button
                    // back.
                    if (mItem.State) {
                        mBeginBtn.setVisibility(View.GONE);
                        mChangeBtn.setVisibility(View.VISIBLE);
                        mStopBtn.setVisibility(View.VISIBLE);
                        mLookTranslationBtn.setVisibility(View.VISIBLE);

                        // 全文字起し・翻訳画面が表示されてた場合
                        // 言語設定済でセットされる。
                        if (mItem.VM5StateList != null) {
                            mTransrationSelectedLangText.setText(
                                    mContext.getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_RUNNING,
                                            mItem.VM5StateList.from.label, mItem.VM5StateList.to.label));
                            // 言語表示
                            if (!mItem.VM5StateList.from.quanovioCode.equals("")) {
                                mSelectedFromVcode = mItem.VM5StateList.from.quanovioCode;
                            }
                            if (!mItem.VM5StateList.to.quanovioCode.equals("")) {
                                mSelectedToVcode = mItem.VM5StateList.to.quanovioCode;
                            }
                        }
                    } else {
                        // 全文字起し・翻訳画面が表示されてない場合
                        // 言語設定前でセットされる。
                        if (mConferenceDialogManager.mSpeechTransLangList != null) {
                            mTransrationSelectedLangText.setText(
                                    mContext.getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_NOT_RUNNING));
                        }

                        mBeginBtn.setVisibility(View.VISIBLE);
                        mChangeBtn.setVisibility(View.GONE);
                        mStopBtn.setVisibility(View.GONE);
                        mLookTranslationBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Reacts only when the departing participant is this dialog's target, then opens the view
     * dialog and closes this one and its related dialogs.
     */
    public void setParticipantLeaveInfo(ParticipantData data) {

        if (mItem != null && mItem.ParticipantsId.equals(data.getId())) {
            // While paused the close is only flagged, and onResume carries it out.
            if (pauseFlg) {
                closeFlg = true;
            } else {
                // 文字起し翻訳画面が表示されてなかったら表示する
                if (!mConferenceDialogManager.isShowing("ConferenceTranslationLookDialog")) {
                    mConferenceDialogManager.show("ConferenceTranslationLookDialog", getFragmentManager(), null);
                }

                // このﾀﾞｲｱﾛｸﾞを閉じる
                dismiss();
                mConferenceDialogManager.dissmiss("ConferenceTranslationSelectLanguage");
                mConferenceDialogManager.dissmiss("ConferenceTranslationSelectParticipantsDialog");
            }
        }
    }

    // 状態種別 0 / 2 を文字起し・翻訳中とみなす
    private boolean checkState(int state) {
        // For example, a state list of type 2 gives true and type 1 gives false, which decides
        // whether begin or change, stop and view are shown.
        return state == 0 || 2 == state;
    }

    @Override
    public void onCodeSelected(boolean isFrag, VM5SpeechLang data) {

        // isFrag is true for the from side, the value the from-side click passes to the manager
        // before showing the picker.
        if (isFrag) {
            // 我側
            if (mItem != null && mItem.VM5StateList != null) {
                Dlog.d(TAG, mSelectedToVcode + ":" + data.quanovioCode);
                // 選択されたものを格納しておき
                changeFromlabel = data.label;
                // The pick is stored only while the item and its state list exist, but the cell
                // label below changes regardless, so the label can show a language that
                // requestOperate will not send.
                changeFromVcode = data.quanovioCode;
                changeFrommsApiCode = data.msApiCode;
                changeFromisWritingDirectionRightToLeft = data.isWritingDirectionRightToLeft;
            }
            // 表示を変更
            mCountryFromText.setText(data.label);
        } else {
            // 相手・非表示側
            if (mItem != null && mItem.VM5StateList != null) {
                // 選択されたものを格納しておき
                changeTolabel = data.label;
                // Stored values become the to request in requestOperate: the code, the API code
                // and the writing direction for the target participant.
                changeToVcode = data.quanovioCode;
                changeToApiCode = data.msApiCode;
                changeToisWritingDirectionRightToLeft = data.isWritingDirectionRightToLeft;
            }
            // 表示を変更
            mCountryToText.setText(data.label);
        }
    }

    /**
     * Sends a transcription request with the languages picked in this dialog since onStart, not
     * the ones already running. Type 0 is start, 1 is stop and 2 is change. Start and change
     * return false without sending unless both a from and a to quanovioCode were picked, so the
     * caller keeps the dialog open. Stop skips that check and may send empty codes.
     */
    public boolean requestOperate(int type) {
        // Reads only the change* fields, so the running session's languages are never reused; with
        // from set to a code and to still empty, start returns false and mApp is never called.
        boolean result = false;
        String fvcode = changeFromVcode;
        String fmsapi = changeFrommsApiCode;
        boolean fisRTL = changeFromisWritingDirectionRightToLeft;
        String tvcode = changeToVcode;
        String tmsapi = changeToApiCode;
        boolean tisRTL = changeToisWritingDirectionRightToLeft;

        if (type == Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_START) {
            if (fvcode.isEmpty() || fvcode.equals("")) {
                // 値がセットされてない場合はリクエストは送らずにfalseで返す
                return result;
            } else if (tvcode.isEmpty() || tvcode.equals("")) {
                // 値がセットされてない場合はリクエストは送らずにfalseで返す
                return result;
            }
        } else if (type == Constants.VM5TransOperationType.VM5_TRANS_OPERATE_TYPE_CHANGE) {
            // ・選択から選択に変更が実施されている。
            if (fvcode.isEmpty() || fvcode.equals("")) {
                // 値がセットされてない場合はリクエストは送らずにfalseで返す
                return result;
            } else if (tvcode.isEmpty() || tvcode.equals("")) {
                // 値がセットされてない場合はリクエストは送らずにfalseで返す
                return result;
            }
        }

        // Stop reaches this point without the empty checks above, so its request can carry empty
        // codes.
        Dlog.d(TAG, fvcode + ":" + tvcode);

        // The from request is tied to the local participant id from the conference model, and the
        // to request to the target's ParticipantsId; mItem must be non-null here, which every
        // caller checks.
        VM5TransOperateRequest fromRequest = new VM5TransOperateRequest(mConferenceModel.getPaericipantId(), fvcode, fmsapi, fisRTL);
        VM5TransOperateRequest toRequest = new VM5TransOperateRequest(mItem.ParticipantsId, tvcode, tmsapi, tisRTL);
        // Returns whatever mApp.transcribeOperateRequest reports, and the begin and change
        // handlers use that value to decide whether to close the dialogs.
        result = mApp.transcribeOperateRequest(type, fromRequest, toRequest);
        return result;
    }

}
