/*
 * Shows a list of translation log entries, or a message area when no list has been supplied yet.
 * The list arrives through setInfoStructure, which may be called before or after the dialog is
 * shown. onStart builds the adapter from whatever list is held at that point, and later updates
 * rebuild it only while the dialog is showing. A scroll listener records whether the last row is
 * visible, so a refresh either stays at the end or returns to the previous first visible row.
 * setBebinLogLAbel rewrites the language labels on the held entries, and the toolbar buttons
 * either close the dialog or open the participant selection dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.translation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.TranslationArrayAdapter;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TarnsLogVrnt;
import com.quanovio.mobile.vrms5.conference.beans.uidata.TranlationItem;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class ConferenceTranslationLookDialog extends ConferenceBaseDialog {

    public final static String TAG = "ConferenceTranslationLookDialog";

    /**
     * Static, so it is shared by every instance. It is set in onCreateDialog and used for the
     * adapters and for the dialog manager lookup.
     */
    private static Context mContext;
    /**
     * Static and reassigned on each onStart. It stays null until the first onStart, which is why
     * the updates below check that the dialog is showing before touching it.
     */
    public static ListView mTranslationListView;

    public ArrayList<TranlationItem> mTranslateItemList;
    ArrayList<VM5TarnsLogVrnt> mVrntList;
    private TranslationArrayAdapter mAdapter;

    public View mView;
    /**
     * Written only by the scroll listener and read by setInfoStructure. It stays false until the
     * first scroll callback.
     */
    private boolean isBottom;

    private LinearLayout mLinearLayout;

    private Toolbar mToolBar;
    private TextView mTitleText;
    private ImageView mImageView;

    private ConferenceTranslationDialogManager mConferenceDialogManager;


    //************************************************************
    // インスタンス生成：ダイアログを生成します。
    //************************************************************
    public static ConferenceTranslationLookDialog newInstance() {
        ConferenceTranslationLookDialog dialog = new ConferenceTranslationLookDialog();

        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mTranslateItemList = new ArrayList<TranlationItem>();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies mView. setContentView and setTitle look up views inside it, so
        // they must run after this call.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Depends on mContext, which onCreateDialog has already set by the time this runs.
        mConferenceDialogManager = ConferenceTranslationDialogManager.getInstance(mContext);
        setContentView(R.layout.vrms5_dialog_conference_translation_look);
        setTitle();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG, "onStart");

        // Views are looked up again on every start, so the fields always point at the current view
        // hierarchy.
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.message_area);
        mTranslationListView = (ListView) mView.findViewById(R.id.translate_list);

        if (mVrntList != null) {
            mTranslationListView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);

            mAdapter = new TranslationArrayAdapter(mContext, 0, mVrntList);
            mTranslationListView.setAdapter(mAdapter);
            mTranslationListView.setFastScrollEnabled(true);
            // Asks for the position just past the last row, so the list opens at its newest end.
            mTranslationListView.setSelection(mVrntList.size());

            mTranslationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

            mTranslationListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // 最後の行まで表示されているかを判定します
                    if (mVrntList.size() == firstVisibleItem + visibleItemCount) {
                        // Example: with 20 entries, a first visible row of 14 and 6 visible rows,
                        // 14 + 6 = 20, so the bottom is visible. The count comes from the current
                        // mVrntList, which setInfoStructure may replace.
                        isBottom = true;
                        Dlog.d(TAG, "bottom now");

                    } else {
                        isBottom = false;
                    }
                }
            });

        } else {
            // No list has been supplied yet, so the message area is shown in place of the list.
            mLinearLayout.setVisibility(View.VISIBLE);
            mTranslationListView.setVisibility(View.GONE);
        }
    }

    public void setTitle() {
        // デフォルトのBaseToolBarは非表示にします。
        setToolBarVisivility(View.GONE);
        // The base toolbar is hidden above, so this dialog's own toolbar from its layout is used
        // instead.
        mToolBar = (Toolbar) mView.findViewById(R.id.adressSearc_toolbar);
        mToolBar.setNavigationIcon(R.drawable.vrms5_btn_back_gray);
        mTitleText = (TextView) mView.findViewById(R.id.title_text);
        mImageView = (ImageView) mView.findViewById(R.id.translation_select_intent_btn);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 参加者を選択するダイアログを表示します。
                mConferenceDialogManager.show("ConferenceTranslationSelectParticipantsDialog", getFragmentManager(), null);
            }
        });
    }

    /**
     * データを設定します。
     * 一応ダイアログの表示状態を確認してから、リストを更新します。
     * @param strct
     */
    @Override
    public void setInfoStructure(Object strct){
        // The list is stored even while the dialog is hidden so that onStart can build from it.
        // Any object that is not an ArrayList throws ClassCastException here.
        mVrntList = (ArrayList<VM5TarnsLogVrnt>) strct;

        if (getDialog() != null && getDialog().isShowing()) {
            // ダイアログが表示している場合

            mTranslationListView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);

            // The first visible row is captured before setAdapter, because replacing the adapter
            // loses the scroll position.
            int position = mTranslationListView.getFirstVisiblePosition();
            Dlog.d(TAG, "setInfoStructure:" + String.valueOf(position));
            mAdapter = new TranslationArrayAdapter(mContext, 0, mVrntList);
            mTranslationListView.setAdapter(mAdapter);

            // Example: if the user was at the bottom, the list jumps past the new last row so
            // newly added entries come into view. Otherwise, a first visible row of 5 is restored
            // to row 5.
            if (isBottom == true) {
                mTranslationListView.setSelection(mVrntList.size());
            } else {
                mTranslationListView.setSelection(position);
            }
        }

    }

    public void setBebinLogLAbel(final ArrayList<VM5SpeechLang> speechSourceLangList, final ArrayList<VM5SpeechLang> speechTransLangList){


        // Labels are matched by quanovioCode only for entries whose isSpeech flag is false; entries
        // with no match keep their current label.
        if(mVrntList != null){
            for(int i = 0; i < mVrntList.size(); i++){
                // 入力言語のラベルを設定します。
                doc:
                if (speechSourceLangList != null) {
                    // break doc leaves the labelled if block, so the first language whose code
                    // matches supplies the label and the rest of the list is skipped.
                    for (final VM5SpeechLang lang : speechSourceLangList) {
                        if (!mVrntList.get(i).isSpeech) {
                            if (lang.quanovioCode.equals(mVrntList.get(i).stateLogInfo.fromStateLog.quanovioCode)) {
                                mVrntList.get(i).stateLogInfo.fromStateLog.label = lang.label;
                                break doc;
                            }
                        }
                    }
                }

                // 翻訳言語のラベルを設定します。
                doc2:
                if (speechTransLangList != null) {
                    // Same scan as above, but it fills the translated side (toStateLog) from the
                    // translation language list.
                    for (final VM5SpeechLang lang : speechTransLangList) {
                        if (!mVrntList.get(i).isSpeech) {
                            if (lang.quanovioCode.equals(mVrntList.get(i).stateLogInfo.toStateLog.quanovioCode)) {
                                mVrntList.get(i).stateLogInfo.toStateLog.label = lang.label;
                                break doc2;
                            }
                        }
                    }
                }

                // This block sits inside the per-entry loop, so a showing dialog rebuilds its
                // adapter once per entry. With 30 entries, 30 adapters are set, and only the last
                // one sees every updated label.
                if (getDialog() != null && getDialog().isShowing()) {
                    // ダイアログが表示している場合
                    mTranslationListView.setVisibility(View.VISIBLE);
                    mLinearLayout.setVisibility(View.GONE);

                    mAdapter = new TranslationArrayAdapter(mContext, 0, mVrntList);
                    mTranslationListView.setAdapter(mAdapter);
                    // Unlike setInfoStructure, this ignores isBottom and always jumps to the end.
                    mTranslationListView.setSelection(mVrntList.size());
                }
            }
        }
    }
}
