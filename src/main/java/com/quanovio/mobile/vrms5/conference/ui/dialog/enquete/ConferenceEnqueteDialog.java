/*
 * Shows one quick questionnaire in a dialog fragment and sends the user's choice through
 * ApplicationJni.answerEnquete. The caller hands over the question with setEnqueteData and,
 * optionally, the results with setAggragateData. onStart then fills the title and toolbar and, by
 * question type 1, 2 or 3, shows either a yes/no button row or a list backed by a type-2 or type-3
 * adapter. quickEnquateAggragate builds those adapters, or lays out the yes/no row, so it runs
 * before the list takes its adapter. Selection state lives in static fields here, in the adapters
 * and in EnquateTouchData, so it outlives one dialog instance until quickEnquateDataInitialize
 * clears it.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.enquete;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.EnquateTouchData;
import com.quanovio.mobile.vrms5.conference.adapter.QickEnqueteType2ListAdapter;
import com.quanovio.mobile.vrms5.conference.adapter.QickEnqueteType3ListAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.AggragateData;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.util.ArrayList;

/**
 * ConferenceEnquete表示Dialog
 *
 */
public class ConferenceEnqueteDialog extends DialogFragment {

    public static final String TAG = "ConferenceEnqueteDialog";

    /**
     * Root of the tree inflated in onCreateView; every control field below is looked up from this
     * view, not from the dialog's own content view.
     */
    private View mPearentView;
    private QickEnqueteType2ListAdapter mQickEnqueteAdapterType2;
    private QickEnqueteType3ListAdapter mQickEnqueteAdapterType3;
    /**
     * Question being shown, set through setEnqueteData; while it is null, the update methods
     * called from onStart change nothing.
     */
    private EnqueteData mEnquateData;
    /**
     * Result counts for the question; null selects the branch of quickEnquateAggragate that hides
     * counts and builds adapters without them.
     */
    private AggragateData mAggragataData;
    /**
     * Assigned in onStart, before the dialog is visible and so before any click handler can call
     * answerEnquete on it.
     */
    ApplicationJni mApp;
    // control
    TextView mEnquateTitle;
    LinearLayout mLinearLayout;
    private LinearLayout mQuickEnquateArea;
    Button mEnquateBtn_Y;
    Button mEnquateBtn_N;
    private ListView mEnqueteListView;
    private int mSortNumber;
    /**
     * Spacer view at the top of the layout; onStart shows it only on phones at API 19 and above,
     * the case where onCreateDialog has made the status bar translucent.
     */
    private View mStatusBarView;

    /**
     * Progress bars and count texts of the yes/no row, made visible only when aggregate data with
     * its flag set is present.
     */
    ProgressBar mEnquateProgress_N;
    ProgressBar mEnquateProgress_Y;
    ProgressBar seek;
    TextView mEnqCount_Y;
    TextView mEnqCount_N;
    private Activity mActivity;

    /**
     * Kept so that the toolbar's back button, set up in onCreateView, can dismiss the same dialog
     * that onCreateDialog returned.
     */
    Dialog dialog;

    //Toolber
    private Toolbar toolbar;

    /**
     * リストクリック用
     */
    String mSortNum;   //取得したアンケート番号

    String mInput;
    int count;

    /**
     * 二択アンケートのフラグ
     */
    public static boolean enqYesBtn;//YESボタンフラグ
    /**
     * Both flags are static, so a yes/no choice is still highlighted when a later instance redraws
     * the row, until quickEnquateDataInitialize resets them.
     */
    public static boolean enqNoBtn;//NOボタンフラグ

    /**
     * Quick Enquete Initialization
     */
    public void quickEnquateDataInitialize() {
        // Clears the static selection held by both list adapters, so a new question starts with no
        // highlighted row.
        QickEnqueteType2ListAdapter.initializeFlags();
        QickEnqueteType3ListAdapter.initializeFlags();
        enqYesBtn = false;
        enqNoBtn = false;
    }

    /**
     * Each button on click colours itself blue, gives the other a border and faded text, sends the
     * answer, and records which one was chosen. It dereferences both buttons, so it must run after
     * they are found in onCreateView.
     */
    private void setClickListener() {
        mEnquateBtn_Y.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //Enquate_Y, NOボタン背景色変更
                mEnquateBtn_Y.setBackgroundColor(Color.argb(255, 64, 136, 200));
                //Enquate_Y, NO文字色変更
                mEnquateBtn_Y.setTextColor(Color.argb(255, 255, 255, 255));
                // The button not chosen gets semi-transparent black text on the border drawable,
                // which undoes any blue fill a previous click gave it.
                mEnquateBtn_N.setTextColor(Color.argb(128, 0, 0, 0));
                mEnquateBtn_N.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));

                //YES選択時のLogic
                mApp.answerEnquete(null, mEnquateData.getEnqueteID(), "1", "");
                // These flags let upDataQuickEnquateList redraw the same highlight when the row is
                // refreshed, including after the question is paused.
                enqYesBtn = true;
                enqNoBtn = false;
            }
        });

        mEnquateBtn_N.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //Enquate_N, YESボタン背景色変更
                mEnquateBtn_N.setBackgroundColor(Color.argb(255, 64, 136, 200));
                //Enquate_N, YES文字色変更
                mEnquateBtn_N.setTextColor(Color.argb(255, 255, 255, 255));
                mEnquateBtn_Y.setTextColor(Color.argb(128, 0, 0, 0));
                mEnquateBtn_Y.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));

                //NO選択時のLogic
                mApp.answerEnquete(null, mEnquateData.getEnqueteID(), "2", "");
                enqYesBtn = false;
                enqNoBtn = true;
            }
        });
    }

    /**
     * Dialogの大きさ指定用
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.Vrms5_Base_Dialog);
        Window window = dialog.getWindow();
        // Keeps the screen on for as long as this dialog's window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires requestFeature before content is added, so removing the title must come
        // before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.vrms5_dialog_fragment_enquate);

        // 背景色設定
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // 画面サイズ
        if (Utils.isTablet(getActivity())) {
            // On tablets the window gets a fixed 480 by 600 dp size converted to pixels; at
            // density 2.0 that is 960 by 1200 px.
            float density = getResources().getDisplayMetrics().density;
            dialog.getWindow().setLayout((int) (480 * density), (int) (600 * density));
            // Tablets clear the translucent status flag, and onStart hides the spacer for them to
            // match.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Phones fill the screen and draw under a translucent status bar, which is why onStart
            // shows the spacer on phones.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is acted on only on key release, so the press and the release do not both
                // dismiss; returning false leaves the event unconsumed.
                if ((event.getAction() == KeyEvent.ACTION_UP) && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // 親画面inflate
        mPearentView = inflater.inflate(R.layout.vrms5_dialog_fragment_enquate, container, false);
        //Toolber
        toolbar = (Toolbar) mPearentView.findViewById(R.id.dialog_toolbar);
        toolbar.setNavigationIcon(R.drawable.vrms5_btn_back_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // コントロール取得
        mEnqueteListView = (ListView) mPearentView.findViewById(R.id.quick_list_enquete);
        mEnquateTitle = (TextView) mPearentView.findViewById(R.id.enquate_title);
        mLinearLayout = (LinearLayout) mPearentView.findViewById(R.id.enquate_type1_area);
        mEnquateBtn_Y = (Button) mPearentView.findViewById(R.id.enquate_btn_yes);
        mEnquateBtn_N = (Button) mPearentView.findViewById(R.id.enquate_btn_no);
        // Placed after both buttons are found because setClickListener dereferences them.
        setClickListener();
        mEnquateProgress_N = (ProgressBar) mPearentView.findViewById(R.id.no_progress);
        mEnquateProgress_Y = (ProgressBar) mPearentView.findViewById(R.id.yes_progress);
        mEnqCount_Y = (TextView) mPearentView.findViewById(R.id.yes_count);
        mEnqCount_N = (TextView) mPearentView.findViewById(R.id.no_count);
        mStatusBarView = mPearentView.findViewById(R.id.cushion_view);
        mQuickEnquateArea = (LinearLayout) mPearentView.findViewById(R.id.quick_enquate_area);
        mStatusBarView.setBackgroundColor(getResources().getColor(R.color.vrms5_statusBarColorOther));

        return mPearentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The application object is cast to ApplicationJni; every answer is sent through it.
        mApp = (ApplicationJni) getActivity().getApplication();

        // Title and toolbar come first, then the list; upDataQuickEnquateList calls
        // quickEnquateAggragate, which builds the adapter before it is attached.
        upDataQuickEnquateTitle();
        toolbarSetTitle();
        upDataQuickEnquateList();
        mQuickEnquateArea.setVisibility(View.VISIBLE);

        // Below API 19 the translucent status flag has no effect, so the spacer is hidden; from 19
        // on it is shown for phones and hidden for tablets.
        if(Build.VERSION.SDK_INT < 19) {
        	mStatusBarView.setVisibility(View.GONE);
        } else {
        	mStatusBarView.setVisibility(View.VISIBLE);
        	if(Utils.isTablet(getActivity()))
        	mStatusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar shows the question title, or the questionnaire label when that title is null or
     * empty; with no question set it is left unchanged.
     */
    public void toolbarSetTitle() {
        if (mEnquateData != null) {
            if (mEnquateData.getQuestionTitle() != null) {
            	toolbar.setTitle(mEnquateData.getQuestionTitle());
            	// An empty title, "", would leave the toolbar blank, so it is replaced by the
            	// label text.
            	if(mEnquateData.getQuestionTitle().equals("")){
                	toolbar.setTitle(getActivity().getString(R.string.vrms5_QUESTIONNAIRE_LABEL));
                }
            } else {
                toolbar.setTitle(R.string.vrms5_QUESTIONNAIRE_LABEL);
            }
        }
    }

    public void upDataQuickEnquateTitle() {
        // Both are checked, so this can be called safely before the view exists or before a
        // question is set.
        if (mEnquateData != null && mEnquateTitle != null) {
            mEnquateTitle.setText(mEnquateData.getQuestion());
        }
    }

    /**
     * 各種アンケート機能
     */
    public void upDataQuickEnquateList() {
        // Type 1 shows the yes/no row and hides the list; types 2 and 3 do the opposite; any other
        // type changes nothing.
        if (mEnquateData != null) {
            if (mEnquateData.getQuestionType() == 1) {
                mLinearLayout.setVisibility(View.VISIBLE);
                mEnqueteListView.setVisibility(View.GONE);

                // While answering is paused, both buttons are disabled; the chosen one stays blue
                // and the other is drawn in faded gray, so the past answer stays readable.
                if (mEnquateData.isPuseAnswerEnquete()) {
                    //Yesボタン、ボタン表示色
                    if (enqYesBtn) {
                        mEnquateBtn_Y.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        mEnquateBtn_Y.setTextColor(Color.argb(255, 255, 255, 255));
                    } else {
                        mEnquateBtn_Y.setBackgroundColor(Color.argb(128, 211, 211, 211));
                        mEnquateBtn_Y.setTextColor(Color.argb(128, 255, 255, 255));
                    }

                    if (enqNoBtn) {
                        mEnquateBtn_N.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        mEnquateBtn_N.setTextColor(Color.argb(255, 255, 255, 255));
                    } else {
                        mEnquateBtn_N.setBackgroundColor(Color.argb(128, 211, 211, 211));
                        mEnquateBtn_N.setTextColor(Color.argb(128, 255, 255, 255));
                    }

                    //Enable True：有効　False：無効
                    mEnquateBtn_Y.setEnabled(false);
                    mEnquateBtn_N.setEnabled(false);
                } else {
                    //Enable True：有効　False：無効
                    mEnquateBtn_Y.setEnabled(true);
                    mEnquateBtn_N.setEnabled(true);

                    if (enqYesBtn) {
                        mEnquateBtn_Y.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        mEnquateBtn_Y.setTextColor(Color.argb(255, 255, 255, 255));
                    } else {
                        mEnquateBtn_Y.setTextColor(Color.argb(128, 102, 102, 102));
                        mEnquateBtn_Y.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                    }

                    if (enqNoBtn) {
                        mEnquateBtn_N.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        mEnquateBtn_N.setTextColor(Color.argb(255, 255, 255, 255));
                    } else {
                        mEnquateBtn_N.setTextColor(Color.argb(128, 102, 102, 102));
                        mEnquateBtn_N.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                    }
                }
                // Runs after the colours are set; it only changes layout weights, visibility and
                // counts, not colours.
                quickEnquateAggragate(mEnquateData.getQuestionType());
            } else if (mEnquateData.getQuestionType() == 2) {
                mLinearLayout.setVisibility(View.GONE);
                mEnqueteListView.setVisibility(View.VISIBLE);

                // Called before setAdapter because it may replace mQickEnqueteAdapterType2 with a
                // freshly built adapter.
                quickEnquateAggragate(mEnquateData.getQuestionType());

                // Saving and restoring the list state around setAdapter keeps the scroll position
                // when a refresh swaps in a new adapter.
                Parcelable state = mEnqueteListView.onSaveInstanceState();
                mEnqueteListView.setAdapter(mQickEnqueteAdapterType2);
                //Type2用リストセットenquete
                mEnqueteListView.onRestoreInstanceState(state);
                mEnqueteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // The tapped row's item is read back from the adapter to find which answer
                        // value to send.
                        EnqueteData enquateData = (EnqueteData) mEnqueteListView.getAdapter().getItem(position);
                        mSortNum = String.valueOf(enquateData.getAttributreCount());
                        mApp.answerEnquete(null, mEnquateData.getEnqueteID(), mSortNum, "");

                        // The chosen value and row go into static EnquateTouchData fields before
                        // notifyDataSetChanged redraws the list.
                        EnquateTouchData.mSortNum = new Integer(mSortNum);
                        EnquateTouchData.isTouchFlag = true;
                        EnquateTouchData.touchPosition = position;
                        mQickEnqueteAdapterType2.notifyDataSetChanged();
                    }
                });

            } else if (mEnquateData.getQuestionType() == 3) {
                mLinearLayout.setVisibility(View.GONE);
                mEnqueteListView.setVisibility(View.VISIBLE);

                quickEnquateAggragate(mEnquateData.getQuestionType());
                Parcelable state = mEnqueteListView.onSaveInstanceState();
                mEnqueteListView.setAdapter(mQickEnqueteAdapterType3);

                //Type3用リストセットenquete
                mEnqueteListView.onRestoreInstanceState(state);
                mEnqueteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        EnqueteData enquateData = (EnqueteData) mEnqueteListView.getAdapter().getItem(position);
                        // Type 3 sends the item's sort number as the answer value, where type 2
                        // sends its attribute count.
                        mSortNum = String.valueOf(enquateData.getSortNum());
                        mApp.answerEnquete(null, mEnquateData.getEnqueteID(), mSortNum, "");

                        // Type 3 keeps its selection in static fields of its own adapter class
                        // instead of EnquateTouchData.
                        QickEnqueteType3ListAdapter.mSortNum = new Integer(mSortNum);
                        QickEnqueteType3ListAdapter.isTouchFlag = true;
                        QickEnqueteType3ListAdapter.touchPosition = position;
                        mQickEnqueteAdapterType3.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * With aggregate data whose flag is set, type 1 reshapes the row to show bars and counts, and
     * types 2 and 3 build adapters with counts. With the flag unset, nothing happens. With no
     * aggregate data, bars are hidden, buttons are given equal weights and adapters are built
     * without counts.
     */
    public void quickEnquateAggragate(int type) {

        if (mAggragataData != null) {
            switch (type) {
                case 1:
                    if (mAggragataData.isaggragateFlag()) {

                        LinearLayout.LayoutParams y_btnParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        // Each row is split by weight: button 0.2, bar 0.7 and count 0.1, so the
                        // bar takes most of the spare width.
                        y_btnParam.weight = (float) 0.2;

                        LinearLayout.LayoutParams y_progressParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        y_progressParam.weight = (float) 0.7;
                        y_progressParam.gravity = Gravity.CENTER_VERTICAL;
                        // The margins are set in raw pixels, 5 on each side of the bar, and are
                        // not scaled by density.
                        y_progressParam.setMargins(5, 0, 5, 0);

                        LinearLayout.LayoutParams y_countParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        y_countParam.weight = (float) 0.1;
                        y_countParam.gravity = Gravity.CENTER_VERTICAL;

                        LinearLayout.LayoutParams n_btnParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        n_btnParam.weight = (float) 0.2;

                        LinearLayout.LayoutParams n_progressParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        n_progressParam.weight = (float) 0.7;
                        n_progressParam.gravity = Gravity.CENTER_VERTICAL;
                        n_progressParam.setMargins(5, 0, 5, 0);

                        LinearLayout.LayoutParams n_countParam = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        n_countParam.weight = (float) 0.1;
                        n_countParam.gravity = Gravity.CENTER_VERTICAL;

                        mEnquateBtn_Y.setLayoutParams(y_btnParam);
                        mEnquateBtn_N.setLayoutParams(n_btnParam);
                        mEnquateProgress_Y.setLayoutParams(y_progressParam);
                        mEnquateProgress_N.setLayoutParams(n_progressParam);
                        mEnqCount_Y.setLayoutParams(y_countParam);
                        mEnqCount_N.setLayoutParams(n_countParam);

                        mEnquateProgress_N.setVisibility(View.VISIBLE);
                        mEnquateProgress_Y.setVisibility(View.VISIBLE);
                        mEnqCount_Y.setVisibility(View.VISIBLE);
                        mEnqCount_N.setVisibility(View.VISIBLE);

                        // Each bar's maximum is the total number of answers and its progress is
                        // that side's count; with 10 answers and 7 yes, the yes bar is 70 percent
                        // full. Index 0 of the counts is yes and index 1 is no, so the array needs
                        // at least two entries.
                        mEnquateProgress_Y.setMax(mAggragataData.getNumAnswer());
                        mEnquateProgress_N.setMax(mAggragataData.getNumAnswer());
                        mEnquateProgress_Y.setProgress(mAggragataData.getAggragate()[0]);
                        mEnquateProgress_N.setProgress(mAggragataData.getAggragate()[1]);
                        mEnqCount_Y.setText(String.valueOf(mAggragataData.getAggragate()[0]));
                        mEnqCount_N.setText(String.valueOf(mAggragataData.getAggragate()[1]));
                    }
                    break;
                case 2:
                    if (mAggragataData.isaggragateFlag()) {
                        // The type-2 list holds one numbered item per attribute, each carrying its
                        // count from the aggregate array.
                        mQickEnqueteAdapterType2 = new QickEnqueteType2ListAdapter(getActivity().getApplication(), 0,
                                getEnQuateData(mEnquateData.getAttributreCount(),
                                        mAggragataData.isaggragateFlag(), mAggragataData
                                        .getNumAnswer(), mAggragataData.getAggragate(), mEnquateData.isPuseAnswerEnquete()),getActivity());
                    }
                    break;
                case 3:
                    if (mAggragataData.isaggragateFlag()) {
                        // The type-3 list pairs each sort number with its label and count; the
                        // touch flag is passed as false.
                        mQickEnqueteAdapterType3 = new QickEnqueteType3ListAdapter(getActivity().getApplication(), 0, getEnQuateData(mEnquateData.getSortNumber(),
                                mEnquateData.getLabel(), mAggragataData.isaggragateFlag(), mAggragataData.getNumAnswer(), mAggragataData.getAggragate(), mEnquateData.isPuseAnswerEnquete(), false),getActivity());
                    }
                    break;
            }
        } else {
            switch (type) {
                case 1:
                    mEnquateProgress_Y.setVisibility(View.GONE);
                    mEnqCount_Y.setVisibility(View.GONE);
                    mEnquateProgress_N.setVisibility(View.GONE);
                    mEnqCount_N.setVisibility(View.GONE);

                    LinearLayout.LayoutParams y_btnParam = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Equal weights of 1.0 split the row evenly between the two buttons when no
                    // counts are shown.
                    y_btnParam.weight = (float) 1.0;

                    LinearLayout.LayoutParams n_btnParam = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    n_btnParam.weight = (float) 1.0;
                    mEnquateBtn_Y.setLayoutParams(y_btnParam);
                    mEnquateBtn_N.setLayoutParams(n_btnParam);
                    break;
                case 2:
                    // Without aggregate data the adapter is built with aggregation off, zero
                    // answers and no counts array.
                    mQickEnqueteAdapterType2 = new QickEnqueteType2ListAdapter(getActivity().getApplication(), 0,
                            getEnQuateData(mEnquateData.getAttributreCount(),
                                    false, 0, null, mEnquateData.isPuseAnswerEnquete()), getActivity());
                    break;
                case 3:
                    mQickEnqueteAdapterType3 = new QickEnqueteType3ListAdapter(getActivity().getApplication(), 0,
                            getEnQuateData(mEnquateData.getSortNumber(), mEnquateData.getLabel(), false, 0, null,
                                    mEnquateData.isPuseAnswerEnquete(), false), getActivity());
                    break;
            }
        }
    }

    /*
     * アンケート番号、ラベル表示用type:3
     */
    private ArrayList<EnqueteData> getEnQuateData(int[] sortNum, String[] label,
                                                  boolean isAggragata, int aggragateNum, int[] agragate, boolean isPause, boolean isTouch) {

        ArrayList<EnqueteData> EnqList = new ArrayList<EnqueteData>();

        int size = sortNum.length;
        if (isAggragata) {
            for (int i = 0; i < size; i++) {
                // Index i of each array describes the same choice, so the three arrays must be in
                // the same order.
                EnqList.add(new EnqueteData(sortNum[i], label[i], aggragateNum, agragate[i], isAggragata, isPause, isTouch));
            }
        } else {
            for (int i = 0; i < size; i++) {
                EnqList.add(new EnqueteData(sortNum[i], label[i], isPause, isTouch));
            }
        }

        return EnqList;
    }

    /*
     * アンケート番号表示用type:2
     */
    public ArrayList<EnqueteData> getEnQuateData(int attributreCount,
                                                 boolean isAggragata, int aggragateNum, int[] agragate, boolean isPause) {

        ArrayList<EnqueteData> EnqList = new ArrayList<EnqueteData>();

        int size = attributreCount;
        if (isAggragata) {
            for (int i = 1; i <= size; i++) {
                EnqList.add(new EnqueteData(i, isAggragata, aggragateNum,
                        agragate[i - 1], isPause));
            }
        } else {
            for (int i = 1; i <= size; i++) {
                EnqList.add(new EnqueteData(i, isPause));
            }
        }

        return EnqList;
    }

    /**
     * Only stores the question; nothing is redrawn until onStart or one of the public update
     * methods runs again.
     */
    public void setEnqueteData(EnqueteData questionObj) {
        mEnquateData = questionObj;
    }

    /**
     * Passing null makes the next update hide the yes/no counts and build list adapters without
     * counts.
     */
    public void setAggragateData(AggragateData aggragateData) {
        mAggragataData = aggragateData;
    }
}
