/*
 * Shows a tip dialog with two buttons: one only closes it, and the other first stores true under
 * the preference key "SP_HINTDIALOG" through PreferenceModel.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.event;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;

public class ConferenceHintDialog extends Dialog {

	private Button mNoHintBtn;
	private Button mPositiveBtn;
	private Context mContext;
	
	public ConferenceHintDialog(Context context) {
		
		super(context);
		this.mContext = context;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setTitle(mContext.getString(R.string.vrms5_TIPS_NAVIGATION_BAR_VISIBILITY_ALERT_TITLE));
		setContentView(R.layout.vrms5_dialog_hint);
		mNoHintBtn = (Button) findViewById(R.id.no_hint);
		mPositiveBtn = (Button) findViewById(R.id.positive_btn);
		// Must come after setContentView and the lookups above, because the listeners are attached
		// to buttons from that layout.
		setClickListener();
		
	}
	
	private void setClickListener(){
		
		mNoHintBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Records the choice in shared preferences before closing, using the context
				// passed to the constructor.
				PreferenceModel.saveSharedPrefrences(mContext, true, "SP_HINTDIALOG");
				dismiss();
			}
		}); 
		
		mPositiveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}
	

}
