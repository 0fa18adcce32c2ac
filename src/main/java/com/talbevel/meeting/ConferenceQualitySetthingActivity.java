/*
 * Lets the user pick a video bandwidth preset from one list and, for the one preset that allows
 * it, separate up and down limits from a second list. onCreate sets the theme, loads the three
 * string arrays and finds the views. onStart rebuilds both adapters each time the screen is shown,
 * restores the saved choices from PreferenceModel keys and installs the click handlers. A preset
 * click stores its position and rate, passes the rate to a ConferenceActivity when one is
 * referenced, and copies the preset label into static text views on other screens.
 */
package com.talbevel.meeting;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbevel.meeting.ui.dialog.ConferenceBandWidthDialog;
import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.adapter.QualityListAdapter;
import com.quanovio.mobile.vrms5.conference.beans.uidata.QualityListItem;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceSettingDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceVideoSettingDialog;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ConferenceQualitySetthingActivity extends ActionBarActivity {

    private final static String	TAG	            = "ConferenceQualitySetthing";

    private ListView		    mQualityListView;
    private ListView		    mUpperLimitListView;

    private QualityListItem     qualitylistUpItem;
    private QualityListItem     qualitylistDownItem;

    private Activity		    mActivity;
    private LinearLayout	    mLayout;
    private View		        mView;

    /**
     * Preset labels; a label's index is the position stored under QUALITYLISTPOSITION and passed
     * to getBandValue.
     */
    private String[]	        q_list;
    private ArrayList<String>   q_array_list;
    private String[]	        u_list;
    private ArrayList<String>   u_array_list;
    /**
     * Zone labels for the up and down rows; stored zone preferences are parsed as indices into
     * this array.
     */
    private String[]            z_list;

    private int		            list_position;
    private ArrayList<QualityListItem> quality_list;

    Resources		            res;

    /**
     * Static so other classes can refresh the up/down rows; it is assigned in onStart before
     * either click handler can run, and cleared in onDestroy.
     */
    public static ArrayAdapter		mUpperLimitAdapter;

    private ConferenceActivity  mConferenceActivity;
    ArrayAdapter                mQualityAdapter;

    private InfomationActivity mInfoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the no-action-bar theme applies when the
        // layout is created; on tablets the layout's toolbar then becomes the action bar.
        if (Utils.isTablet(this)) {
            setTheme(R.style.Vrms5_Theme_NoActionBar);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vrms5_activity_conference_quality_setthing);

        if (Utils.isTablet(this)) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
        }

        setActionbarElements();

        Resources res = getResources();
        q_list = res.getStringArray(R.array.vrms5_QUALITYLIST);
        q_array_list = new ArrayList<String>(Arrays.asList(q_list));

        u_list = res.getStringArray(R.array.vrms5_UPDOWN);
        u_array_list = new ArrayList<String>(Arrays.asList(u_list));

        z_list = res.getStringArray(R.array.vrms5_ZONELIST);

        mQualityListView = (ListView) findViewById(R.id.image_quality_List);
        mUpperLimitListView = (ListView) findViewById(R.id.zone_updown_List);
        mLayout = (LinearLayout) findViewById(R.id.up_down_list);
    }

    private void setActionbarElements() {
        getSupportActionBar().setTitle(getResources().getString(R.string.vrms5_IMAGEQUQUALITYSETTHING));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart(){
        super.onStart();
        Dlog.d(TAG,"onStart");

        // Built in onStart rather than onCreate, so the checked preset and the zone rows are read
        // again from preferences each time the screen returns to the foreground.
        mQualityAdapter = new ArrayAdapter<String>(ConferenceQualitySetthingActivity.this,
                android.R.layout.simple_list_item_single_choice,q_array_list);

        mQualityListView.setAdapter(mQualityAdapter);
        // An empty stored position checks preset 0; otherwise the stored text is parsed as the row
        // index, so a saved "3" checks the fourth label.
        if(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYLISTPOSITION") ==""){
            mQualityListView.setItemChecked(0,true);
        }else{
            mQualityListView.setItemChecked(Integer.parseInt(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this,
                    "QUALITYLISTPOSITION")),true);
        }
        // only quality entry 6 allows separate up/down limits
        if(mQualityListView.getCheckedItemPosition()!=6){
            mUpperLimitListView.setEnabled(false);
            // The static QualityListItem.enabled flag is set together with the list's enabled
            // state so the two stay in step.
            QualityListItem.enabled =false;
        }else{
            mUpperLimitListView.setEnabled(true);
            QualityListItem.enabled =true;
        }
        mQualityListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Presets other than 6 use one rate for both directions: getBandValue(position) is
                // saved and sent as both send and receive band, so position 4 passes BPS_512K
                // twice.
                if(position!=6){
                    PreferenceModel.saveSharedPrefrences(ConferenceQualitySetthingActivity.this, String.valueOf(getBandValue(position)), "QUALITYLISTBANDWIDTHVALUE");
                    mUpperLimitListView.setEnabled(false);
                    QualityListItem.enabled =false;
                    mUpperLimitAdapter.notifyDataSetChanged();
                    if (mConferenceActivity != null) {
                        mConferenceActivity.setVideoQualityToLib(getBandValue(position), getBandValue(position));
                    }
                }else{
                    mUpperLimitListView.setEnabled(true);
                    QualityListItem.enabled =true;
                    mUpperLimitAdapter.notifyDataSetChanged();
                    if (mConferenceActivity != null) {
                        // Preset 6 sends the separate rates stored earlier under the SEND and RECV
                        // keys instead of a value from getBandValue.
                        int sendBand = Integer.valueOf(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYLISTSENDBANDVALUE"));
                        int rcvBand  = Integer.valueOf(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYLISTRECVBANDVALUE"));
                        mConferenceActivity.setVideoQualityToLib(sendBand, rcvBand);
                    }
                }
                // The position is saved for every preset, including 6, and read back both by
                // onStart here and by InfomationActivity to show the label.
                list_position = position;
                PreferenceModel.saveSharedPrefrences(ConferenceQualitySetthingActivity.this, String.valueOf(list_position), "QUALITYLISTPOSITION");

                // Each label is written only when that static text view exists;
                // q_list[list_position] is the label of the row just tapped.
                if (mConferenceActivity != null && ConferenceSettingDialog.mQualityText != null) {
                    ConferenceSettingDialog.mQualityText.setText(q_list[list_position]);
                }
                if (mConferenceActivity != null && ConferenceVideoSettingDialog.mQualityText != null) {
                    ConferenceVideoSettingDialog.mQualityText.setText(q_list[list_position]);
                }
                if (mInfoActivity != null) {
                    InfomationActivity.mBandName.setText(q_list[list_position]);
                }
            }
        });
        // With no stored zone index the row shows z_list[12]; otherwise the stored text is the
        // index into z_list.
        if(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYUPZONEVALUE")==""){
            qualitylistUpItem = new QualityListItem(u_list[0],z_list[12],"");
        }else{
            qualitylistUpItem = new QualityListItem(u_list[0],z_list[Integer.parseInt(
                    PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYUPZONEVALUE"))],"");
        }
        if(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYDOWNZONEVALUE")==""){
            qualitylistDownItem  = new QualityListItem(u_list[1],z_list[12]);
        }else{
            qualitylistDownItem = new QualityListItem(u_list[1],
                    z_list[Integer.parseInt(PreferenceModel.readSharedPrefrrences(ConferenceQualitySetthingActivity.this, "QUALITYDOWNZONEVALUE"))]);
        }
        // quality_list holds exactly two rows, up at position 0 and down at position 1, which the
        // switch below relies on.
        QualityListItem[] qualitylistitem = { qualitylistUpItem, qualitylistDownItem};
        quality_list = new ArrayList<QualityListItem>();
        quality_list.add(qualitylistitem[0]);
        quality_list.add(qualitylistitem[1]);
        mUpperLimitAdapter = new QualityListAdapter(ConferenceQualitySetthingActivity.this,R.layout.vrms5_listview_quality_list_item_layout,quality_list);
        mUpperLimitListView.setAdapter(mUpperLimitAdapter);
        mUpperLimitListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 or 1 sets the static position on ConferenceBandWidthDialog before building
                // the dialog with the matching 0 or 1 and the zone list; any other position does
                // nothing.
                switch(position){
                    case 0:
                        ConferenceBandWidthDialog.setPositiom(position);
                        ConferenceBandWidthDialog mPicDailog = new ConferenceBandWidthDialog(ConferenceQualitySetthingActivity.this,0,z_list);
                        mPicDailog.show();
                        break;
                    case 1:
                        ConferenceBandWidthDialog.setPositiom(position);
                        ConferenceBandWidthDialog mPicDailog2= new ConferenceBandWidthDialog(ConferenceQualitySetthingActivity.this,1,z_list);
                        mPicDailog2.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes the screen; true is returned for every item, so none reaches the
        // superclass handler.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Maps a preset row to a Constants rate: 0 is NO_LIMIT, 1 to 5 step down from BPS_1_5M to
     * BPS_256K, and any other position, including 6, keeps the NO_LIMIT default.
     */
    public int getBandValue(int pos) {
        int retValue = Constants.NO_LIMIT;

        switch (pos) {
        case 0:
            retValue = Constants.NO_LIMIT;
            break;
        case 1:
            retValue = Constants.BPS_1_5M;
            break;
        case 2:
            retValue = Constants.BPS_1_0M;
            break;
        case 3:
            retValue = Constants.BPS_768K;
            break;
        case 4:
            retValue = Constants.BPS_512K;
            break;
        case 5:
            retValue = Constants.BPS_256K;
            break;
        }

        return retValue;
    }

    @Override
    public void onStop(){
        super.onStop();
        Dlog.d(TAG,"Fragment-onStop");
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Dlog.d(TAG,"Fragment-onDestroy");
        // Dropping the static adapter reference keeps it, and the activity context it was built
        // with, from outliving this screen.
        mUpperLimitAdapter=null;
        quality_list =null;
    }

}
