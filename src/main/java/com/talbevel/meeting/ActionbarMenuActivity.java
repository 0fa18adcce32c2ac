/*
 * Builds every dialog once in onCreate and returns the matching prebuilt instance from the legacy
 * onCreateDialog hook by numeric id. The info action item opens InfomationActivity, and the home
 * item finishes the activity.
 */
package com.talbevel.meeting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.talbevel.meeting.ui.dialog.InfoDialog;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ConferenceQualitySetthing;
import com.quanovio.mobile.vrms5.conference.ui.dialog.ItemPicker;

public class ActionbarMenuActivity extends ActionBarActivity{
	private InfoDialog mServerSetthing;

	private InfoDialog mVersionSetthing;
	private InfoDialog mlicenseSetthing;

	private ConferenceQualitySetthing imageQualityDialog;
	private Dialog mUpPicker;
	private Dialog mDownPicker;
	private String[] z_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same zone array backs both pickers, which differ only in the integer passed as their
		// second argument.
		z_list = getResources().getStringArray(R.array.vrms5_ZONELIST);
		imageQualityDialog = ConferenceQualitySetthing.newInstance();

		mUpPicker = new ItemPicker(this, 0, z_list);
		mDownPicker = new ItemPicker(this, 1, z_list);
		mServerSetthing = new InfoDialog(this);
		mVersionSetthing = new InfoDialog(this);
		mlicenseSetthing = new InfoDialog(this);
		// The three InfoDialog objects are one class, told apart only by the mInfo string assigned
		// here right after construction.
		mServerSetthing.mInfo = "setting";
		mVersionSetthing.mInfo = "appversion";
		mlicenseSetthing.mInfo = "license";
	}
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Id 3 and any id outside 0, 1, 2, 4 and 5 match no case and return null.
		switch(id) {
		case 0:
			dialog = mServerSetthing;
			break;
		case 1:
			dialog = mlicenseSetthing;
			break;
		case 2:
			dialog = mVersionSetthing;
			break;
		case 4:
			dialog = mUpPicker;
			break;
		case 5:
			dialog = mDownPicker;
			break;
		}

		return dialog;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated here, and returning true still lets the menu be displayed.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.info_btn) {//info
			Intent intent = new Intent();
			intent.setClass(this, InfomationActivity.class);
			startActivity(intent);
		} else if (item.getItemId()  == android.R.id.home){
			finish();
		}
		// True is returned for every item, handled or not, so super.onOptionsItemSelected is never
		// reached.
		return true;
	}
}
