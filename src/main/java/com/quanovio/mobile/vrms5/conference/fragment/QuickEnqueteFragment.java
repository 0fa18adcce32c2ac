/*
 * Shows a quick poll in one of three layouts and sends the user's answer through the application
 * object's answerEnquete. Callers pass the question with setEnqueteData and, optionally,
 * aggregated results with setAggragateData. onStart then looks up the widgets in the activity's
 * view hierarchy, wires the yes/no clicks and rebuilds the view. Type 1 shows two buttons, with
 * progress bars and counts when results exist; types 2 and 3 show a list whose adapter is rebuilt
 * from the question and result arrays. The last touched row is kept in static fields of the
 * adapters and of EnquateTouchData, which quickEnquateDataInitialize clears at the end of each
 * onStart.
 */
package com.quanovio.mobile.vrms5.conference.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class QuickEnqueteFragment extends Fragment implements AbsListView.OnScrollListener{

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Results for the current question. A null value, or one whose flag is false, means no results
     * are shown.
     */
    private AggragateData mAggragataData;
    private OnFragmentInteractionListener mListener;
    /**
     * Question currently shown. It must be set before onStart for anything to be drawn, because
     * every update method returns early or branches on it.
     */
    private EnqueteData mEnquateData;

    private ListView mEnqueteListView;

    TextView mEnquateTitle;
    LinearLayout mLinearLayout;
    Button mEnquateBtn_Y;
    Button mEnquateBtn_N;

    ProgressBar mEnquateProgress_Y;
    ProgressBar mEnquateProgress_N;
    TextView mEnqCount_Y;
    TextView mEnqCount_N;
    String mSortNum;
    ProgressBar seek;

    private QickEnqueteType2ListAdapter mQickEnqueteAdapterType2;
    private QickEnqueteType3ListAdapter mQickEnqueteAdapterType3;

    private int mSortNumber;
    int count;
    String mInput;


    /**
     * Remember which yes/no button was last tapped, so a refresh keeps that button highlighted.
     * They are cleared again at the end of onStart.
     */
    private boolean enqYesBtn;
    private boolean enqNoBtn;


    ApplicationJni mApp;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment QuickEnqueteFragment.
     */
    public static QuickEnqueteFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle rather than the constructor, so the framework can recreate
        // the fragment through the empty constructor and still restore them.
        QuickEnqueteFragment fragment = new QuickEnqueteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    View view;



    private final static String TAG = "QuickEnqueteFragment";

    public QuickEnqueteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dlog.d(TAG,"onCreate");
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The cast needs the host activity's Application to be an ApplicationJni; answers are sent
        // through this object from every click handler.
        mApp = (ApplicationJni)getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Dlog.d(TAG,"onCreateView");
        view = inflater.inflate(R.layout.vrms5_fragment_quick_enquete, container, false);
        return inflater.inflate(R.layout.vrms5_fragment_quick_enquete, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG,"onStart");
        // Views are looked up through the activity rather than the inflated layout, so the layout
        // must already be attached when onStart runs.
        mEnqueteListView = (ListView) getActivity().findViewById(R.id.quick_list_enquete);
        mEnquateTitle = (TextView)getActivity().findViewById(R.id.enquate_title);
        mLinearLayout = (LinearLayout)getActivity().findViewById(R.id.enquate_type1_area);

        mEnquateBtn_Y = (Button)getActivity().findViewById(R.id.enquate_btn_yes);
        mEnquateBtn_N = (Button)getActivity().findViewById(R.id.enquate_btn_no);
        // Listeners are set before the state is reset below. A later tap overwrites enqYesBtn and
        // enqNoBtn.
        setClickListener();

        mEnquateProgress_N = (ProgressBar)getActivity().findViewById(R.id.no_progress);
        mEnquateProgress_Y = (ProgressBar)getActivity().findViewById(R.id.yes_progress);

        mEnqCount_Y = (TextView)getActivity().findViewById(R.id.yes_count);
        mEnqCount_N = (TextView)getActivity().findViewById(R.id.no_count);

        mEnqueteListView.setOnScrollListener(this);

        // Order matters here. The list update reads enqYesBtn/enqNoBtn before
        // quickEnquateDataInitialize clears them and the adapters' touch flags.
        upDataQuickEnquateTitle();
        upDataQuickEnquateList();
        quickEnquateDataInitialize();



    }

    public void upDataQuickEnquateTitle(){
        // Does nothing until both the question and the title view exist, so calling it before
        // onStart is harmless.
        if(mEnquateData != null) {
            if(mEnquateTitle != null) {
                mEnquateTitle.setText(mEnquateData.getQuestion());
            }
        }
    }

    public  void upDataQuickEnquateList(){
        Dlog.d(TAG,"upDataQuickEnquateList");
        if(mEnquateData != null){
            // Type 1 uses the two-button area and hides the list. Types 2 and 3 do the reverse.
            // Any other type leaves both as they are.
            if(mEnquateData.getQuestionType() == 1) {
                Dlog.d(TAG,"mEnquateData.getQuestionType() == 1");
                mLinearLayout.setVisibility(View.VISIBLE);
                mEnqueteListView.setVisibility(View.GONE);

                // While answering is paused, both buttons are disabled and any button not selected
                // is greyed out with half-transparent white text. The selected one keeps the blue
                // set by its click handler.
                if(mEnquateData.isPuseAnswerEnquete()) {
                    Dlog.d(TAG,"mEnquateData.isPuseAnswerEnquete()");
                    if (!enqYesBtn) {
                        mEnquateBtn_Y.setBackgroundColor(Color.argb(128, 211, 211, 211));
                        mEnquateBtn_Y.setTextColor(Color.argb(128, 255, 255, 255));
                    }

                    if (!enqNoBtn) {
                        mEnquateBtn_N.setBackgroundColor(Color.argb(128, 211, 211, 211));
                        mEnquateBtn_N.setTextColor(Color.argb(128, 255, 255, 255));
                    }

                    mEnquateBtn_Y.setEnabled(false);
                    mEnquateBtn_N.setEnabled(false);
                }else {
                    // When answering is open, both buttons are enabled and any button not selected
                    // goes back to the bordered drawable with half-transparent black text.
                    mEnquateBtn_Y.setEnabled(true);
                    mEnquateBtn_N.setEnabled(true);

                    if (!enqYesBtn) {
                        mEnquateBtn_Y.setTextColor(Color.argb(128, 0, 0, 0));
                        mEnquateBtn_Y.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                    }

                    if (!enqNoBtn) {
                        mEnquateBtn_N.setTextColor(Color.argb(128, 0, 0, 0));
                        mEnquateBtn_N.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                    }
                }
                quickEnquateAggragate(mEnquateData.getQuestionType());

            }else if(mEnquateData.getQuestionType() == 2){
                mLinearLayout.setVisibility(View.GONE);
                mEnqueteListView.setVisibility(View.VISIBLE);
                // The adapter is rebuilt before it is installed. If results exist but their flag
                // is false, the previous mQickEnqueteAdapterType2 is used unchanged.
                quickEnquateAggragate(mEnquateData.getQuestionType());
                // setAdapter resets the list's scroll position. Saving the list state first and
                // restoring it afterwards keeps the user's place when results update.
                Parcelable state = mEnqueteListView.onSaveInstanceState();
                mEnqueteListView.setAdapter(mQickEnqueteAdapterType2);
                mEnqueteListView.onRestoreInstanceState(state);

                mEnqueteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    //選択したアイテムのviewのIDとpositionを受け取る
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The value sent as the answer comes from the tapped row's
                        // getAttributreCount, turned into a string.
                        EnqueteData item = (EnqueteData) mEnqueteListView.getAdapter().getItem(position);
                        mSortNum = String.valueOf(item.getAttributreCount());
                        mApp.answerEnquete(null,mEnquateData.getEnqueteID(),mSortNum,"");

                        // Records the tap in EnquateTouchData's static fields, parsing the string
                        // back to an int. notifyDataSetChanged then redraws the rows so the
                        // adapter can mark the touched position.
                        EnquateTouchData.mSortNum = new Integer(mSortNum);
                        EnquateTouchData.isTouchFlag = true;
                        EnquateTouchData.touchPosition = position;
                        mQickEnqueteAdapterType2.notifyDataSetChanged();
                    }
                });
            }else if(mEnquateData.getQuestionType() == 3){
                mLinearLayout.setVisibility(View.GONE);
                mEnqueteListView.setVisibility(View.VISIBLE);
                quickEnquateAggragate(mEnquateData.getQuestionType());
                Parcelable state = mEnqueteListView.onSaveInstanceState();
                mEnqueteListView.setAdapter(mQickEnqueteAdapterType3);
                mEnqueteListView.onRestoreInstanceState(state);

                mEnqueteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    //選択したアイテムのviewのIDとpositionを受け取る
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        Dlog.d(TAG,"viewID"+String.valueOf(view.getId()));

                        EnqueteData item = (EnqueteData) mEnqueteListView.getAdapter().getItem(position);
                        // Type 3 answers with the row's sort number rather than its position, so
                        // rows keep their server-side identity whatever order they are shown in.
                        mSortNum = String.valueOf(item.getSortNum());

                        Dlog.d(TAG,"getView"+mSortNum);

                        mApp.answerEnquete(null,mEnquateData.getEnqueteID(),mSortNum,"");

                        // Unlike type 2, the touch state for type 3 lives in static fields of
                        // QickEnqueteType3ListAdapter itself.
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
     * Builds the result display for the given question type. For type 1 it lays out the bars and
     * counts; for types 2 and 3 it creates a fresh list adapter. When no results exist, type 1
     * hides the bars and types 2 and 3 get adapters without counts.
     */
    public void quickEnquateAggragate(int enquateType){
        if(mAggragataData != null){
            switch(enquateType){
                case 1:
                    if(mAggragataData.isaggragateFlag() == true){
                        Dlog.d(TAG, "mAggragataData.isaggragateFlag()");
                        // Weights of 0.2, 0.7 and 0.1 split each row's spare width between button,
                        // bar and count. The bar gets most of it, and the bar and count are
                        // centred vertically.
                        LinearLayout.LayoutParams y_btnParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        y_btnParam.weight = 0.2f;
                        LinearLayout.LayoutParams y_progressParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        y_progressParam.weight = 0.7f;
                        y_progressParam.gravity = Gravity.CENTER_VERTICAL;
                        y_progressParam.setMargins(5,0,5,0);
                        LinearLayout.LayoutParams y_countParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        y_countParam.weight = 0.1f;
                        y_countParam.gravity = Gravity.CENTER_VERTICAL;

                        LinearLayout.LayoutParams n_btnParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        n_btnParam.weight = 0.2f;
                        LinearLayout.LayoutParams n_progressParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        n_progressParam.weight = 0.7f;
                        n_progressParam.gravity = Gravity.CENTER_VERTICAL;
                        n_progressParam.setMargins(5,0,5,0);
                        LinearLayout.LayoutParams n_countParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        n_countParam.weight = 0.1f;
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

                        // Both bars share the total number of answers as their maximum. For
                        // example, getNumAnswer() 10 with aggregates {7, 3} fills the yes bar to
                        // 70 percent and the no bar to 30 percent, with counts "7" and "3". Index
                        // 0 is yes and index 1 is no, matching the "1" and "2" that the buttons
                        // send.
                        mEnquateProgress_Y.setMax(mAggragataData.getNumAnswer());
                        mEnquateProgress_N.setMax(mAggragataData.getNumAnswer());

                        mEnquateProgress_Y.setProgress(mAggragataData.getAggragate()[0]);
                        mEnquateProgress_N.setProgress(mAggragataData.getAggragate()[1]);

                        mEnqCount_Y.setText(String.valueOf(mAggragataData.getAggragate()[0]));
                        mEnqCount_N.setText(String.valueOf(mAggragataData.getAggragate()[1]));
                    }
                    break;
                case 2:
                    if(mAggragataData.isaggragateFlag() == true){

                        // Items are numbered 1 to getAttributreCount() and paired with the
                        // aggregate array. getAggragate() must hold at least that many entries.
                        mQickEnqueteAdapterType2 = new QickEnqueteType2ListAdapter(this.getActivity().getApplication(), 0,
                                getEnQuateData(mEnquateData.getAttributreCount(), mAggragataData.isaggragateFlag(), mAggragataData.getNumAnswer(),mAggragataData.getAggragate(), mEnquateData.isPuseAnswerEnquete()), this.getActivity());

                    }
                    break;
                case 3:
                    if(mAggragataData.isaggragateFlag() == true){
                        // Items are built from the question's parallel sort-number and label
                        // arrays, with the touch flag initially false.
                        mQickEnqueteAdapterType3 = new QickEnqueteType3ListAdapter(this.getActivity().getApplication(), 0,
                                getEnQuateData(mEnquateData.getSortNumber(),mEnquateData.getLabel(), mAggragataData.isaggragateFlag(),mAggragataData.getNumAnswer(),mAggragataData.getAggragate(), mEnquateData.isPuseAnswerEnquete(),false), this.getActivity());
                    }

                    break;
            }
        }else{
            switch (enquateType) {
                case 1:
                    mEnquateProgress_Y.setVisibility(View.GONE);
                    mEnqCount_Y.setVisibility(View.GONE);
                    mEnquateProgress_N.setVisibility(View.GONE);
                    mEnqCount_N.setVisibility(View.GONE);

                    LinearLayout.LayoutParams y_btnParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // With the bars and counts gone, equal weights of 1.0 make the two buttons
                    // share the row evenly.
                    y_btnParam.weight = 1.0f;
                    LinearLayout.LayoutParams n_btnParam =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    n_btnParam.weight = 1.0f;
                    mEnquateBtn_Y.setLayoutParams(y_btnParam);
                    mEnquateBtn_N.setLayoutParams(n_btnParam);
                    break;
                case 2:
                    mQickEnqueteAdapterType2 = new QickEnqueteType2ListAdapter(this.getActivity().getApplication(), 0,
                            getEnQuateData(mEnquateData.getAttributreCount(),false ,0,null, mEnquateData.isPuseAnswerEnquete()), this.getActivity());
                    break;
                case 3:
                    mQickEnqueteAdapterType3 = new QickEnqueteType3ListAdapter(this.getActivity().getApplication(), 0,
                            getEnQuateData(mEnquateData.getSortNumber(),mEnquateData.getLabel(),false,0,null,mEnquateData.isPuseAnswerEnquete(),false), this.getActivity());
                    break;
            }
        }

    }

    /**
     * Builds one row per entry of sortNum. label, and when isAggragata is true also agragate, must
     * be at least as long as sortNum. agragate may be null when isAggragata is false. For example,
     * sortNum {10, 20} with aggregates {4, 6} of 10 answers gives rows (10, label[0], 10, 4) and
     * (20, label[1], 10, 6).
     */
    private ArrayList<EnqueteData> getEnQuateData(int[] sortNum,String[] label,boolean isAggragata,int aggragateNum,int[] agragate,boolean isPause,boolean isTouch) {
        ArrayList<EnqueteData> EnqList = new ArrayList<EnqueteData>();
        int size = sortNum.length;

        if (isAggragata) {
            for (int i=0;i<size;i++) {
                EnqList.add(new EnqueteData(sortNum[i],label[i],aggragateNum,agragate[i],isAggragata,isPause,isTouch));
            }
        }
        else {
            for (int i=0;i<size;i++) {
                EnqList.add(new EnqueteData(sortNum[i],label[i],isPause,isTouch));
            }
        }
        return EnqList;
    }

    /**
     * Builds rows numbered from 1 up to attributreCount inclusive. Row i takes its count from
     * agragate[i-1], so the array must hold attributreCount entries. A count of 0 or less yields
     * an empty list.
     */
    public ArrayList<EnqueteData> getEnQuateData(int attributreCount, boolean isAggragata, int aggragateNum,int[] agragate,boolean isPause) {

        ArrayList<EnqueteData> EnqList = new ArrayList<EnqueteData>();
        int size = attributreCount;


        if (isAggragata) {
            for (int i=1;i <= size; i++) {
                // For example, attributreCount 3 and agragate {2, 5, 1} of 8 answers gives rows 1,
                // 2 and 3 with counts 2, 5 and 1.
                EnqList.add(new EnqueteData(i,isAggragata,aggragateNum,agragate[i-1],isPause));
            }
        }
        else {
            for (int i=1;i <= size; i++) {
                EnqList.add(new EnqueteData(i,isPause));
            }
        }
        return EnqList;
    }

    /**
     * Only stores the reference. The screen changes on the next onStart or on an explicit call to
     * the update methods.
     */
    public void setEnqueteData(EnqueteData enqueteData){
        mEnquateData = enqueteData;
    }

    public void setAggragateData(AggragateData aggragataData){
        mAggragataData = aggragataData;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Clears the static touch state of both list adapters and the fragment's own button selection,
     * so the next question starts with nothing highlighted.
     */
    public void quickEnquateDataInitialize(){
        QickEnqueteType2ListAdapter.initializeFlags();
        QickEnqueteType3ListAdapter.initializeFlags();

        enqYesBtn = false;
        enqNoBtn = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Dlog.d(TAG,"onAttach");
        try {
            // The host activity must implement OnFragmentInteractionListener. If it does not,
            // attaching fails at once with a ClassCastException that names the activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onButtonPressed becomes a no-op once the fragment leaves its
        // activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }




    private void setClickListener(){


        mEnquateBtn_Y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks yes as selected with an opaque blue background and white text, resets no
                // to the bordered look, and sends "1" as the answer for the current question's ID.
                mEnquateBtn_Y.setBackgroundColor(Color.argb(255, 64, 136, 200));
                mEnquateBtn_Y.setTextColor(Color.argb(255, 255, 255, 255));
                mEnquateBtn_N.setTextColor(Color.argb(128, 0, 0, 0));
                mEnquateBtn_N.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                mApp.answerEnquete(null,mEnquateData.getEnqueteID(),"1","");
                enqYesBtn = true;
                enqNoBtn = false;
            }
        });

        mEnquateBtn_N.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the yes handler. It selects no, resets yes and sends "2" as the
                // answer.
                mEnquateBtn_N.setBackgroundColor(Color.argb(255, 64, 136, 200));
                mEnquateBtn_N.setTextColor(Color.argb(255, 255, 255, 255));
                mEnquateBtn_Y.setTextColor(Color.argb(128, 0, 0, 0));
                mEnquateBtn_Y.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vrms5_button_border));
                mApp.answerEnquete(null,mEnquateData.getEnqueteID(),"2","");
                enqYesBtn = false;
                enqNoBtn = true;
            }
        });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only logs the scroll state. The fragment registers itself as the list's scroll listener
        // in onStart.
        Dlog.d("onScrollStateChanged",String.valueOf(scrollState));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Logs the list view's own vertical scroll offset on each scroll callback.
        Log.d("scroll", "scroll: " + mEnqueteListView.getScrollY());
    }
}
