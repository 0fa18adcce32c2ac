/*
 * Uses the same row scheme as QickEnqueteType2ListAdapter, with three differences: each row also
 * shows the item's text label, the button shows its sort number, and the touch state lives in this
 * class's own public static fields. Outside code sets mSortNum and isTouchFlag. The next getView
 * pass highlights the row whose sort number matches and records the match through touchNum and
 * isResumeTouch. The bar and count appear only for items with aggregation on, and they keep the
 * sizing from the layout.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class QickEnqueteType3ListAdapter extends ArrayAdapter<EnqueteData>{

    Activity mActivity = null;

    private static TextView mTitle = null;
    private static TextView mCountText = null;
    /**
     * 数表示テキスト
     */
    private static TextView sortNumBtn = null;
    private static ProgressBar mProgressBar = null;

    private static LinearLayout linearLayout = null;

    private static EnqueteData item = null;

    private static boolean isEnable = false;

    /**
     * ポジション
     */
    private static int mPosition = 0;

    /**
     * Sort number of the touched answer. It is matched against each item's getSortNum while
     * isTouchFlag is set.
     */
    public static int mSortNum = 0;
    /**
     * Copied from mSortNum when a pending touch finds its row.
     */
    public static int touchNum = 0;
    /**
     * The row the kept highlight belongs to. It is compared with position in both the paused and
     * the active branch.
     */
    public static int touchPosition = 0;
    /**
     * Set from outside to ask the next getView pass to find and highlight the matching row. The
     * first match clears it.
     */
    public static boolean isTouchFlag = false;
    /**
     * Once true, the row at touchPosition shows the blue highlight even when its item is paused.
     */
    public static boolean isResumeTouch = false;

    /**
     * アンケート項目リスト
     */
    private List<EnqueteData> mEnqList = null;
    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public QickEnqueteType3ListAdapter(Context con, int resource, List<EnqueteData> listObj, Activity activity) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mEnqList = listObj;
        mActivity = activity;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        item = getItem(position);

        // Records the last bound position for getPosition. The list may bind rows in any order, so
        // this is not the touched row.
        mPosition = position;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vrms5_listview_enquete_item3, null);
        }

        if (item != null) {

            mTitle = (TextView) convertView.findViewById(R.id.qustions);
            mTitle.setText(item.getTextLabel());

            sortNumBtn = (TextView) convertView.findViewById(R.id.enquate_btn_type3);
            // The number on the button is the sort number, which is also the value a pending touch
            // is matched against.
            sortNumBtn.setText(String.valueOf(item.getSortNum()));

            if (item.isPuseAnswerEnquete()) {
                sortNumBtn.setBackgroundColor(Color.argb(128, 211, 211, 211));
                sortNumBtn.setTextColor(Color.argb(128, 255, 255, 255));

                if (isResumeTouch) {
                    if (touchPosition == position) {
                        sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                }

            } else {

                // Active items away from touchPosition are reset to gray text on the border
                // drawable. At touchPosition, the blue style is applied only once isResumeTouch is
                // set.
                if (touchPosition == position) {
                    if (isResumeTouch) {
                        sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                        sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));
                    }
                } else {
                    sortNumBtn.setTextColor(Color.argb(255, 102, 102, 102));
                    sortNumBtn.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.vrms5_button_border));
                }
            }

            // Example: with mSortNum 2 and isTouchFlag set, a row with sort number 1 is skipped.
            // The row with 2 turns blue, sets touchNum to 2 and clears the flag, so later rows do
            // not match.
            if (isTouchFlag) {
                if (mSortNum == item.getSortNum()) {

                    touchNum = mSortNum;
                    isTouchFlag = false;

                    isResumeTouch = true;

                    sortNumBtn.setBackgroundColor(Color.argb(255, 64, 136, 200));
                    sortNumBtn.setTextColor(Color.argb(255, 255, 255, 255));

                }
            }

            mProgressBar = (ProgressBar) convertView.findViewById(R.id.shukei);
            mCountText = (TextView) convertView.findViewById(R.id.enq_count);


            // Unlike the type 2 rows, the layout params stay as inflated; only visibility and
            // values change here.
            if (item.getIsAggragate()) {
                mProgressBar.setVisibility(View.VISIBLE);
                mCountText.setVisibility(View.VISIBLE);
                mProgressBar.setMax(item.getAggragateNum());
                mProgressBar.setProgress(item.getAggragate());
                mCountText.setText(String.valueOf(item.getAggragate()));
            } else {
                mProgressBar.setVisibility(View.GONE);
                mCountText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Depends on the item at the given position.
        return !getItem(position).isPuseAnswerEnquete();
    }

    /**
     * Clears the position and every touch field, so no highlight is pending and none is kept.
     */
    public static void initializeFlags() {
        mPosition =0;
        mSortNum = 0;
        touchNum = 0;
        touchPosition = 0;
        isTouchFlag = false;
        isResumeTouch = false;
    }
}
