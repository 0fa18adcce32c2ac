/*
 * Lets the user pick an upload or download bandwidth limit from radio buttons on the quality
 * setting screen. onCheckedChanged records the list position of the checked button, and the
 * picker's completion button turns that position into a band value. Depending on the kind given to
 * the constructor, it stores the position and the value under the upload or download preference
 * keys and sets the matching static text on QualityListItem. It then refreshes the setting
 * screen's static adapter and closes.
 */
package com.talbevel.meeting.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.talbevel.meeting.ConferenceQualitySetthingActivity;
import com.talbevel.meeting.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.QualityListItem;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ItemPicker;

/**
 * ItemPicker for the quality setting screen: the same choice of limits, but OK saves the limit
 * and refreshes the row of ConferenceQualitySetthingActivity instead of the conference dialog.
 */
public class ConferenceBandWidthDialog extends ItemPicker {

    /**
     * Index in this array is the list position, in ItemPicker's order; index 12 is no limit.
     */
    private static final int[] RADIO_ID = new int[] { R.id.radio_button_128, R.id.radio_button_192,
            R.id.radio_button_256, R.id.radio_button_384, R.id.radio_button_512, R.id.radio_button_768,
            R.id.radio_button_1_0, R.id.radio_button_1_2, R.id.radio_button_1_5, R.id.radio_button_1_7,
            R.id.radio_button_2_0, R.id.radio_button_3_0, R.id.radio_button_no_limit
    };

    private Context mContext;
    private String[] z_list;
    // 0: upload limit, 1: download limit
    private int mKind;
    /**
     * Starts at 0, the first entry in RADIO_ID, and changes only when a button whose id is in
     * RADIO_ID gets checked, so OK with nothing checked saves position 0.
     */
    private int mValuePosition;

    public ConferenceBandWidthDialog(Context context, int bandkind, String[] z_list) {
        super(context, bandkind, z_list);
        mContext = context;
        this.z_list = z_list;
        mKind = bandkind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.picker_comp_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBandValue is inherited from ItemPicker and turns the list position into the
                // value stored under the band keys; the position itself is stored separately as
                // the zone key.
                String bandValue = String.valueOf(getBandValue(mValuePosition));
                if (mKind == 0) {
                    // z_list is read at the same index as RADIO_ID, so it needs at least 13
                    // entries or a checked no-limit button at index 12 throws here.
                    QualityListItem.zoneUPText = z_list[mValuePosition];
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mValuePosition), "QUALITYUPZONEVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, bandValue, "QUALITYLISTSENDBANDVALUE");
                } else {
                    QualityListItem.zoneDOWNText = z_list[mValuePosition];
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mValuePosition), "QUALITYDOWNZONEVALUE");
                    PreferenceModel.saveSharedPrefrences(mContext, bandValue, "QUALITYLISTRECVBANDVALUE");
                }
                // The static texts and preferences are written first, so the refresh of the
                // setting screen's list runs after the new values are in place.
                ConferenceQualitySetthingActivity.mUpperLimitAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);
        // A linear scan that maps a button id back to its position; for example, checking
        // radio_button_384 gives 3.
        for (int i = 0; i < RADIO_ID.length; i++) {
            if (RADIO_ID[i] == checkedId) {
                mValuePosition = i;
            }
        }
    }
}
