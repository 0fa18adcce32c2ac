/*
 * Shows each EnqueteData as a row with a numbered answer button and, when aggregation is on, a
 * progress bar and a count. Highlight state lives in static fields of EnquateTouchData that are
 * shared with the touch-handling code. touchPosition and isResumeTouch mark the row that stays
 * highlighted, while isTouchFlag and mSortNum ask the next getView pass to highlight the row whose
 * attribute count matches. The view and item fields here are static, so they hold whatever the
 * last getView call bound. initializeFlags returns all of that state to zero and false.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.EnqueteData;

import java.util.List;

public class QickEnqueteType2ListAdapter extends ArrayAdapter<EnqueteData> {

    /**
     * Used only to load the border drawable for active rows away from the touched position.
     */
    Activity mActivity = null;

    private static TextView mTitle = null;
    private static TextView mCountText = null;
    /**
     * 数表示テキスト
     */
    private static TextView sortNumBtn = null;
    private static ProgressBar mProgressBar = null;

    private static EnqueteData item = null;

    private static boolean isEnable = false;

    /**
     * ポジション
     */
    private static int mPosition = 0;
    /**
     * アンケート項目リスト
     */
    private List<EnqueteData> mEnqList = null;

    private static View pressingView;

    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public QickEnqueteType2ListAdapter(Context con, int resource, List<EnqueteData> listObj, Activity activity) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mEnqList = listObj;
        mActivity = activity;
    }

    /**
     * Returns the position most recently passed to getView. That is the last row bound, which need
     * not be the row that was touched.
     */
    public static int getPosition() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return mEnqList.size();
    }

    @Override
    public EnqueteData getItem(int position) {
        return mEnqList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        item = getItem(position);

        mPosition = position;

        if (convertView == null) {
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.vrms5_listview_enquete_item2, null);
        }

        if (item != null) {


            sortNumBtn = (TextView) convertView.findViewById(R.id.enquate_type2_text);
            // The button shows the item's attribute count. The same value is compared with
            // EnquateTouchData.mSortNum further down.
            sortNumBtn.setText(String.valueOf(item.getAttributreCount()));

            // Paused items get a gray button at alpha 128, which is about half opaque. The
            // exception is when isResumeTouch is set and this is touchPosition; that row gets the
            // opaque blue highlight instead.
            if (item.isPuseAnswerEnquete()) {
                sortNumBtn.setBackgroundColor(Color.argb(128, 211, 211, 211));
                sortNumBtn.setTextColor(Color.argb(128, 255, 255, 255));

                if (EnquateTouchData.isResumeTouch) {
                    if (EnquateTouchData.touchPosition == position) {
                        sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                }

            } else {

                // For an active item, touchPosition is painted blue only once isResumeTouch is
                // set. Every other position is reset to gray text on the border drawable.
                if (EnquateTouchData.touchPosition == position) {
                    if (EnquateTouchData.isResumeTouch) {
                        sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                } else {
                    sortNumBtn.setTextColor(Color.argb(255, 102, 102, 102));
                    sortNumBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.vrms5_button_border));
                }
            }

            // A pending touch is taken by the first row whose attribute count equals mSortNum.
            // That row stores the number in touchNum, clears isTouchFlag so no later row can
            // match, sets isResumeTouch and turns blue. For example, with mSortNum 3 the row
            // showing 3 is highlighted even if the paused style was applied just above.
            if (EnquateTouchData.isTouchFlag) {
                if (EnquateTouchData.mSortNum == item.getAttributreCount()) {

                    EnquateTouchData.touchNum = EnquateTouchData.mSortNum;
                    EnquateTouchData.isTouchFlag = false;

                    EnquateTouchData.isResumeTouch = true;

                    sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                    sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));

                }
            }

            mProgressBar = (ProgressBar) convertView.findViewById(R.id.type2_progress);
            mCountText = (TextView) convertView.findViewById(R.id.type2_aggragate_count);

            // Weights 0.7, 0.1 and 0.2 share the row among bar, count and button. The button also
            // gets a fixed height of 128 pixels.
            if (item.getIsAggragate()) {

                LinearLayout.LayoutParams mProgress_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mProgress_param.weight = 0.7f;
                mProgress_param.gravity = Gravity.CENTER_VERTICAL;
                mProgress_param.setMargins(5,0,5,0);

                LinearLayout.LayoutParams mCountTxt_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mCountTxt_param.weight = 0.1f;
                mCountTxt_param.gravity = Gravity.CENTER_VERTICAL;

                LinearLayout.LayoutParams mButton_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 128);
                mButton_param.weight = 0.2f;

                mProgressBar.setLayoutParams(mProgress_param);
                mCountText.setLayoutParams(mCountTxt_param);
                sortNumBtn.setLayoutParams(mButton_param);

                mProgressBar.setVisibility(View.VISIBLE);
                mCountText.setVisibility(View.VISIBLE);
                // getAggragateNum sets the bar maximum and getAggragate the progress. With 10 and
                // 4, the bar is 40 percent full and the count text reads 4.
                mProgressBar.setMax(item.getAggragateNum());
                mProgressBar.setProgress(item.getAggragate());
                mCountText.setText(String.valueOf(item.getAggragate()));


            } else {
                // GONE removes the bar and count from the layout, not just from sight.
                mProgressBar.setVisibility(View.GONE);
                mCountText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Uses the item at position, so the result follows the asked row.
        return !getItem(position).isPuseAnswerEnquete();
    }


    public static void setUpZoneText() {
    }

    /**
     * getPressingView synchronizes on the same class lock. A view stored from one thread is
     * therefore seen by a reader on another.
     */
    public static synchronized void setPressingView(View view) {
        pressingView = view;
    }

    public static synchronized View getPressingView() {
        return pressingView;
    }

    /**
     * Resets mPosition and every shared touch field to zero or false. Each highlight branch needs
     * isResumeTouch or isTouchFlag, so after this call no row is drawn blue.
     */
    public static void initializeFlags() {
        mPosition = 0;
        EnquateTouchData.mSortNum = 0;
        EnquateTouchData.touchNum = 0;
        EnquateTouchData.touchPosition = 0;
        EnquateTouchData.isTouchFlag = false;
        EnquateTouchData.isResumeTouch = false;
    }

}
