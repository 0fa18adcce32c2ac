/*
 * Lets the user pick an upload or download bandwidth limit from thirteen radio buttons and saves
 * the choice to shared preferences. onStart restores the saved position by checking the matching
 * button. That fires onCheckedChanged, the only place that fills mValuePosition, mBandValue and
 * the checked-id fields. The complete button reads those fields, sets the static label text in
 * QualityListItem, refreshes the settings list adapter, and saves the position, the kbps value and
 * the button id. When an activity was passed in, it also pushes the stored send and receive kbps
 * to it. Positions must line up across radioID, getBandValue and z_list.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.QualityListItem;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

/**
 * Registers itself as the radio group's listener, so every selection change, including the one
 * made in onStart, arrives in onCheckedChanged.
 */
public class ItemPicker extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private Context mContext;

    /**
     * Display labels indexed by position; the complete button reads z_list[mValuePosition], so the
     * array needs at least 13 entries if the no-limit button (position 12) can be chosen.
     */
    private String[] z_list;
    private NumberPicker np;
    private RadioGroup mRadioGroup;
    private Button mCompBtn;
    private Button mCancelBtn;
    private TextView mTitleText;
    // 0: upload limit, 1: download limit
    private int mKind;

    /**
     * Index 0–12 of the checked button; it stays 0 until onCheckedChanged runs and is saved as the
     * zone value on completion.
     */
    private int mValuePosition;
    private static int list_postion;
    private int respickerPosition;
    private int sendpickerPosition;

    private int mUpPickerValue;
    private int mDownPickerValue;
    /**
     * Kbps returned by getBandValue for the checked position, saved as the send or receive band
     * value depending on mKind.
     */
    private int mBandValue;

    /**
     * Resource id of the last checked button, kept separately for upload and download dialogs and
     * saved under its own preference key.
     */
    private int checkedupid;
    private int checkeddownid;
    /**
     * Index i here is the button for position i in onCheckedChanged and getBandValue, so a saved
     * position restores the same button; index 12 is no limit and is the default when nothing is
     * saved.
     */
    private int[] radioID = new int[] { R.id.radio_button_128, R.id.radio_button_192,
                                       R.id.radio_button_256, R.id.radio_button_384,
                                       R.id.radio_button_512, R.id.radio_button_768,
                                       R.id.radio_button_1_0, R.id.radio_button_1_2,
                                       R.id.radio_button_1_5, R.id.radio_button_1_7,
                                       R.id.radio_button_2_0, R.id.radio_button_3_0,
                                       R.id.radio_button_no_limit
    };
    /**
     * Null when the three-argument constructor is used; completion then only saves preferences and
     * skips setVideoQualityToLib.
     */
    ConferenceActivity mConferenceActivity;

    public ItemPicker(final Context context, final int bandkind, String[] z_list)
    {
        super(context);
        mContext = context;
        this.z_list = z_list;
        mKind = bandkind;
    }

    public ItemPicker(final Context context, String[] z_list, int bandkind,
                      ConferenceActivity conferenceActivity)
    {
        super(context);
        mContext = context;
        this.z_list = z_list;
        mConferenceActivity = conferenceActivity;
        mKind = bandkind;
    }

    public static void setPositiom(int position) {
        list_postion = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vrms5_dialog_picker);
        // With cancel disabled, back presses and outside taps don't close the dialog, so the two
        // buttons are the only ways out.
        this.setCancelable(false);

        mRadioGroup = (RadioGroup)findViewById(R.id.band_radiogroup);
        // Registered here in onCreate, before onStart runs, so the check call there fills the
        // selection fields even if the user confirms without touching a button.
        mRadioGroup.setOnCheckedChangeListener(this);

        mCompBtn = (Button)findViewById(R.id.picker_comp_btn);
        mCancelBtn = (Button)findViewById(R.id.picker_cancel_btn);

        setClickListener();

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        mTitleText = (TextView)findViewById(R.id.picker_dialog);

        // Any mKind other than 0 gets the download title.
        if (mKind==0) {
            mTitleText.setText(mContext.getString(R.string.vrms5_UPDIALOGTITLE));
        } else {
            mTitleText.setText(mContext.getString(R.string.vrms5_DOWNDIALOGTITLE));
        }

        // On tablets the size is fixed in dp and scaled by screen density, for example density 2.0
        // gives 960 by 1200 pixels; phones use full width and the content's height.
        if(Utils.isTablet(mContext)){
            float dip = mContext.getResources().getDisplayMetrics().density;
            lp.width  = (int)(480*dip);
            lp.height = (int)(600*dip);
        } else {
            lp.width  = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        if (mKind==0) {
            // An empty stored value means nothing was saved yet, so the no-limit button is
            // checked. Otherwise the value must be a decimal index 0–12, which holds for what the
            // complete button writes; anything else makes parseInt or the array access throw.
            if ("".equals(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYUPZONEVALUE"))) {
                mRadioGroup.check(radioID[12]);
            } else {
                int id = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYUPZONEVALUE"));
                mRadioGroup.check(radioID[id]);
                Dlog.d("itempicker up start ", String.valueOf(radioID[id]));
            }
        }else if (mKind==1) {
            if ("".equals(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYDOWNZONEVALUE"))) {
                mRadioGroup.check(radioID[12]);
            } else {
                int id = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYDOWNZONEVALUE"));
                mRadioGroup.check(radioID[id]);
                Dlog.d("itempicker up start ", String.valueOf(radioID[id]));
            }
        }
    }

    private void setClickListener() {
        mCompBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // For example, choosing the 384 button in an upload dialog stores position 3,
                // getBandValue(3) and that button's id under the three upload keys.
                if (mKind==0)
                {
                    QualityListItem.zoneUPText=z_list[mValuePosition];
                    // The same adapter is refreshed for both kinds, so the settings list redraws
                    // with the updated static label.
                    ConferenceQualitySetthing.mUpperLimitAdapter.notifyDataSetChanged();
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mValuePosition), "QUALITYUPZONEVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mBandValue), "QUALITYLISTSENDBANDVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(checkedupid), "SP_UPDOWNCHECKEDID");
                } else if (mKind==1)
                {
                    QualityListItem.zoneDOWNText=z_list[mValuePosition];
                    ConferenceQualitySetthing.mUpperLimitAdapter.notifyDataSetChanged();
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mValuePosition), "QUALITYDOWNZONEVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mBandValue), "QUALITYLISTRECVBANDVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(checkeddownid), "SP_DOWNCHECKEDID");
                }
                // Both stored values are read and parsed here, not only the one just saved. The
                // other direction's value must therefore already be saved as an integer string, or
                // Integer.valueOf throws.
                if (mConferenceActivity!=null) {
                    int sendKbps=Integer.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTSENDBANDVALUE"));
                    int rcvKbps=Integer.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTRECVBANDVALUE"));
                    mConferenceActivity.setVideoQualityToLib(sendKbps, rcvKbps);
                }
                // Dismisses only after the preferences are written, so later readers see the new
                // values.
                dismiss();

            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Closes without writing any preference, so the stored choice stays as it was
                // before the dialog opened.
                dismiss();
            }
        });
    }

    // Maps a list position to a bandwidth in kbps; 10000 means no limit
    public int getBandValue(int position) {
        // Any position outside 0–12 matches no case and keeps this no-limit default.
        int retValue = Constants.NO_LIMIT;
        switch (position) {
        case 0:
            // For example, position 3 returns Constants.BPS_384K, the value saved for the 384
            // button.
            retValue = Constants.BPS_128K;
            break;
        case 1:
            retValue = Constants.BPS_192K;
            break;
        case 2:
            retValue = Constants.BPS_256K;
            break;
        case 3:
            retValue = Constants.BPS_384K;
            break;
        case 4:
            retValue = Constants.BPS_512K;
            break;
        case 5:
            retValue = Constants.BPS_768K;
            break;
        case 6:
            retValue = Constants.BPS_1_0M;
            break;
        case 7:
            retValue = Constants.BPS_1_2M;
            break;
        case 8:
            retValue = Constants.BPS_1_5M;
            break;
        case 9:
            retValue = Constants.BPS_1_7M;
            break;
        case 10:
            retValue = Constants.BPS_2_0M;
            break;
        case 11:
            retValue = Constants.BPS_3_0M;
            break;
        case 12:
            retValue = Constants.NO_LIMIT;
            break;
        }
        return retValue;
    }

    /**
     * Each branch maps the checked button to its position, records that position's kbps, and
     * stores the id in the upload or download field according to mKind. An id that matches no
     * button, such as -1 when the group is cleared, leaves all fields unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_button_128) {
            mBandValue=getBandValue(0);
            mValuePosition=0;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_128;
            } else {
                checkeddownid = R.id.radio_button_128;
            }
            Dlog.d("itemPicke", "radio_button_128");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_192) {
            mBandValue=getBandValue(1);
            mValuePosition=1;
            checkedupid = R.id.radio_button_192;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_192;
            } else {
                checkeddownid = R.id.radio_button_192;
            }
            Dlog.d("itemPicke", "radio_button_192");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_256) {
            mBandValue=getBandValue(2);
            mValuePosition=2;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_256;
            } else {
                checkeddownid = R.id.radio_button_256;
            }
            Dlog.d("itemPicke", "radio_button_256");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_384) {
            mBandValue=getBandValue(3);
            mValuePosition=3;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_384;
            } else {
                checkeddownid = R.id.radio_button_384;
            }
            Dlog.d("itemPicke", "radio_button_384");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_512) {
            mBandValue=getBandValue(4);
            mValuePosition=4;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_512;
            } else {
                checkeddownid = R.id.radio_button_512;
            }
            Dlog.d("itemPicke", "radio_button_512");
            Dlog.d("itemPicke ", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_768) {
            mBandValue=getBandValue(5);
            mValuePosition=5;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_768;
            } else {
                checkeddownid = R.id.radio_button_768;
            }
            Dlog.d("itemPicke", "radio_button_768");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_1_0) {
            mBandValue=getBandValue(6);
            mValuePosition=6;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_1_0;
            } else {
                checkeddownid = R.id.radio_button_1_0;
            }
            Dlog.d("itemPicke", "radio_button_1_0");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_1_2) {
            mBandValue=getBandValue(7);
            mValuePosition=7;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_1_2;
            } else {
                checkeddownid = R.id.radio_button_1_2;
            }
            Dlog.d("itemPicke", "radio_button_1_2");
            Dlog.d("itemPicke ", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_1_5) {
            mBandValue=getBandValue(8);
            mValuePosition=8;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_1_5;
            } else {
                checkeddownid = R.id.radio_button_1_5;
            }
            Dlog.d("itemPicke", "radio_button_1_5");
            Dlog.d("itemPicke ", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_1_7) {
            mBandValue=getBandValue(9);
            mValuePosition=9;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_1_7;
            } else {
                checkeddownid = R.id.radio_button_1_7;
            }
            Dlog.d("itemPicke", "radio_button_1_7");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_2_0) {
            mBandValue=getBandValue(10);
            mValuePosition=10;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_2_0;
            } else {
                checkeddownid = R.id.radio_button_2_0;
            }
            Dlog.d("itemPicke", "radio_button_2_0");
            Dlog.d("itemPicke", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_3_0) {
            mBandValue=getBandValue(11);
            mValuePosition=11;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_3_0;
            } else {
                checkeddownid = R.id.radio_button_3_0;
            }
            Dlog.d("itemPicke", "radio_button_3_0");
            Dlog.d("itemPicke ", String.valueOf(mBandValue));
        } else if (checkedId == R.id.radio_button_no_limit) {
            mBandValue=getBandValue(12);
            mValuePosition=12;
            if (mKind == 0) {
                checkedupid = R.id.radio_button_no_limit;
            } else {
                checkeddownid = R.id.radio_button_no_limit;
            }
            Dlog.d("itemPicke", "radio_button_no_limit");
            Dlog.d("itemPicke ", String.valueOf(mBandValue));
        }
    }
}
