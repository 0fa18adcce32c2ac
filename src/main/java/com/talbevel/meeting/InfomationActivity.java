/*
 * Shows a settings information screen with the current server, the selected quality preset and the
 * app version, plus rows that lead to their editors. onCreate finds the rows, installs click
 * handlers and fills in the server and version text. onStart refreshes the preset label from the
 * QUALITYLISTPOSITION preference each time the screen is shown. The three text views are static so
 * other screens, such as the quality settings screen, can set their text while this one is behind
 * them. The server row opens a dialog through showDialog and onCreateDialog, and the quality,
 * network and license rows start activities.
 */
package com.talbevel.meeting;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevel.meeting.ui.dialog.DevelopModeDialog;
import com.talbevel.meeting.ui.dialog.InfoDialog;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ItemPicker;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class InfomationActivity extends ActionBarActivity{

    /**
     * Static and reassigned on every onCreate, so writers in other classes reach the views of
     * whichever instance was created last.
     */
    public static TextView       mServerName;
    public static TextView       mBandName;
    public static TextView       mVersionName;

    private InfoDialog                  mServerSetthing;
    private DevelopModeDialog           mDevelopConfrimDialog;

    private Dialog                      mUpPicker,mDownPicker;

    private LinearLayout	            mServerAreaLinearLayout;
    private LinearLayout	            mBandSetthingLinearLayout;
    private LinearLayout	            mNetWorkSetthingLinearLayout;
    private LinearLayout	            mLicenseLinearLayout;

    private LinearLayout	            mVersionLinearLayout;
    private LinearLayout	            mDevelopLinearLayout;

    private String[]			q_list;
    private String[]			z_list;

    /**
     * Counts taps on the version row toward showing the developer row; it is per instance, so it
     * starts from 0 in each new activity.
     */
    int                                 developer_mode_count = 0;
    public boolean	                    isDevMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply when the layout is inflated;
        // tablets then install the layout's toolbar as the action bar.
        if (Utils.isTablet(this)) {
            setTheme(R.style.Vrms5_Theme_NoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vrms5_activity_infomation);

        if (Utils.isTablet(this)) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.dialog_toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.vrms5_btn_back);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.vrms5_btn_back);
        }

        mServerAreaLinearLayout = (LinearLayout) findViewById(R.id.server_area);
        mServerAreaLinearLayout.setClickable(true);

        mBandSetthingLinearLayout = (LinearLayout) findViewById(R.id.band_area);
        mBandSetthingLinearLayout.setClickable(true);

        mNetWorkSetthingLinearLayout = (LinearLayout) findViewById(R.id.network_area);
        mNetWorkSetthingLinearLayout.setClickable(true);

        mVersionLinearLayout = (LinearLayout) findViewById(R.id.version_area);

        mLicenseLinearLayout = (LinearLayout) findViewById(R.id.license_area);
        mLicenseLinearLayout.setClickable(true);

        mDevelopLinearLayout  = (LinearLayout) findViewById(R.id.develop_touch_area);

        setClickListener();

        mServerName = (TextView) findViewById(R.id.current_url);
        mBandName   = (TextView) findViewById(R.id.current_qualty);
        mVersionName   = (TextView) findViewById(R.id.version_text);
        // Shows the version name followed by the version code in parentheses.
        mVersionName.setText(Utils.getVersionName(this)+" ("+Utils.getVersionCode(this)+")");

        Resources res = getResources();
        z_list = res.getStringArray(R.array.vrms5_ZONELIST);
        q_list = res.getStringArray(R.array.vrms5_QUALITYLIST);

        // Both pickers are built once over the zone list and handed out by onCreateDialog under
        // ids 4 and 5; they differ only in the 0 or 1 passed as their first int argument.
        mUpPicker   = new ItemPicker(InfomationActivity.this, 0,z_list);
        mDownPicker = new ItemPicker(InfomationActivity.this, 1,z_list);

        mServerSetthing = new InfoDialog(InfomationActivity.this);
        mServerSetthing.mInfo = "setting";
        // An unset or empty server shows the default URL.
        if (!PreferenceModel.readSharedPrefrrences(InfomationActivity.this, "SERVERNAME").equals("")) {
            mServerName.setText(PreferenceModel.readSharedPrefrrences(InfomationActivity.this, "SERVERNAME").toString());
        } else {
            mServerName.setText("https://conference.example/");
        }

        mDevelopConfrimDialog = new DevelopModeDialog(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // With no stored position the label falls back to q_list[2]; otherwise the stored text is
        // the index, so a saved "6" shows the seventh preset label.
        if(PreferenceModel.readSharedPrefrrences(InfomationActivity.this, "QUALITYLISTPOSITION")==""){
            mBandName.setText(q_list[2]);
        }else{
            mBandName.setText(q_list[
                    Integer.parseInt(PreferenceModel.readSharedPrefrrences(InfomationActivity.this, "QUALITYLISTPOSITION"))]);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        // Ids map to dialogs built in onCreate: 0 to the server dialog, 4 and 5 to the pickers;
        // case 5 reaches the default break with the same result, and any other id returns null.
        switch (id) {
        case 0:
            dialog = mServerSetthing;
            break;
        case 4:
            dialog = mUpPicker;
            break;
        case 5:
            dialog = mDownPicker;
        default:
            break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set when the options menu is created; returning true lets the menu be
        // shown.
        setActionbarElements();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish(); // close activity
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setClickListener() {

        mServerAreaLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dlog.d("server_area", "server_area");
                // Id 0 makes the framework obtain the server dialog through onCreateDialog.
                showDialog(0);
            }
        });
        mBandSetthingLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dlog.d("band_area", "band_area");
                Intent q_setthing = new Intent();
                q_setthing.setClass(InfomationActivity.this, ConferenceQualitySetthingActivity.class);
                startActivity(q_setthing);
            }
        });

        mNetWorkSetthingLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Dlog.d("network_area", "network_area");
                Intent proxysetthings = new Intent();
                proxysetthings.setClass(InfomationActivity.this, ProxyNetworkSettingActivity.class);
                startActivity(proxysetthings);
            }
        });
        // tapping the version 20 times reveals the developer mode entry
        mVersionLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the 20th tap the developer row becomes visible, isDevMode is set and the
                // count resets to 0, so every further 20 taps show the toast again.
                developer_mode_count++;
                if (developer_mode_count == 20) {
                    mDevelopLinearLayout.setVisibility(View.VISIBLE);
                    isDevMode = true;
                    Toast.makeText(InfomationActivity.this, "Develop Mode", Toast.LENGTH_SHORT).show();
                    developer_mode_count = 0;
                }
            }
        });

        mLicenseLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(InfomationActivity.this, LicenseActivity.class);
                startActivity(intent);
            }
        });

        mDevelopLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the confirmation dialog built once in onCreate.
                mDevelopConfrimDialog.show();
            }
        });

    }

    private void setActionbarElements() {
        getSupportActionBar().setTitle(getResources().getString(R.string.vrms5_INFORMATION_SECTION_TITLE_INFORMATION));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
