/*
 * Builds a camera chooser dialog whose items each carry an index that is handed to a listener.
 * onCreate lists device cameras through the legacy Camera API, adds an unpublish entry when
 * allowed, and binds the list to a ListView. Because the list is filled in onCreate, it reflects
 * the cameras present when the dialog is first created. Tapping an item passes its mIndex to the
 * listener, dismisses, and has the activity rebuild its options menu. The listener must be set
 * before an item is tapped, since the click handler calls it without a null check.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.CameraSwitchDialogArrayAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.uidata.CameraListItem;
import com.quanovio.mobile.vrms5.conference.beans.uidata.HardIconState;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.vidyo.LmiDeviceManager.LmiVideoCapturerInternal;

import java.util.ArrayList;
import java.util.EventListener;

public class ConferenceCameraSwitchDialog extends Dialog implements View.OnClickListener{

	ConferenceModel mConferenceModel = null;
    private Button mCancelBtn;
    private ArrayList<CameraListItem> mCameraList;
    private ListView mCameraListView;
    private Activity mActivity;
    ApplicationJni app;
    ConferenceCameraSwitchDialogListener mConferenceCameraSwitchDialogListener;
    /**
    * コンストラクタ
    * @param context ContextData
    */
    public ConferenceCameraSwitchDialog(Context context,Activity activity){
        super(context);
        mCameraList = new ArrayList<CameraListItem>();
        mActivity = activity;
        app = (ApplicationJni)mActivity.getApplication();
        mConferenceModel = ConferenceModel.getInstance(context);
   }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	//カメラの情報を取得    	   	
    	LmiVideoCapturerInternal.getCamera();
    	
    	//カメラの数を取得    	
    	Camera.CameraInfo caminfo = new Camera.CameraInfo();  
    	// Example: a phone with one rear and one front camera gives two passes, producing a rear
    	// item with index 0 and a front item with index 1.
    	int num = Camera.getNumberOfCameras();
    	
        //カメラを配列にいれる
        for ( int i=0; i < num; i++ ) {
            // One CameraInfo is reused and refilled on each pass.
            Camera.getCameraInfo(i, caminfo );
            // The index stored is by facing, not the camera id i, so two rear cameras would both
            // carry 0, and cameras that face neither way add no item.
            if ( caminfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK ) {
                CameraListItem mPFINListItem = new CameraListItem(getContext().getString(
                        R.string.vrms5_VIDEO_CAMERA_OPERATION_SELCTION_REARSIDE),0);
                mCameraList.add(mPFINListItem);
            }else if ( caminfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ){
                CameraListItem mNPFINListItem = new CameraListItem(getContext().getString(
                        R.string.vrms5_VIDEO_CAMERA_OPERATION_SELCTION_FRONTSIDE),1);
                mCameraList.add(mNPFINListItem);
            }
        }

        //非配信を追加
        CameraListItem mNonPulishItem = new CameraListItem(getContext().getString(
                R.string.vrms5_VIDEO_CAMERA_OPERATION_SELCTION_UNPUBLISH),-1);
        //Localのハードボタンがない場合かつ許可がふられてる場合だけ表示する
        if(HardIconState.cameraCheck){
            // The unpublish item (index -1) is added only when HardIconState.cameraCheck is true
            // and either no meeting settings exist or changeCameramute is nonzero. For example,
            // settings present with changeCameramute 0 leave it out.
            if(mConferenceModel.beginMeetingSetthingData != null){
                if(mConferenceModel.beginMeetingSetthingData.changeCameramute != 0){
                	mCameraList.add(mNonPulishItem);
                }
            }else{
            	mCameraList.add(mNonPulishItem);
            }
        }
        //タイトルの設定
        setTitle(getContext().getString(R.string.vrms5_VIDEO_CAMERA_OPERATION_ALERT_MESSAGE));
        //DialogのViewを設定する。
        setContentView(R.layout.vrms5_dialog_conference_camera_switch);
        //Cancelボタンを設定。
        mCancelBtn = (Button)findViewById(R.id.conference_camera_dialog_close_btn);
        mCancelBtn.setOnClickListener(this);
        //ListViewの設定
        mCameraListView = (ListView) findViewById(R.id.camera_m_list);
        // The adapter wraps mCameraList, so the list order is rear or front items in camera-id
        // order, then the optional unpublish item.
        mCameraListView.setAdapter(new CameraSwitchDialogArrayAdapter(getContext(), mCameraList));
        mCameraListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,View view,int i, long l) {
                // The item is read back from the adapter by position, so its mIndex (0, 1 or -1)
                // is what the listener receives.
                CameraListItem item = (CameraListItem) mCameraListView.getAdapter().getItem(i);
                mConferenceCameraSwitchDialogListener.onCameraChange(item.mIndex);
                dismiss();
                // Runs after dismiss so the host activity rebuilds its options menu once the
                // change has been passed on.
                mActivity.invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the close button registers this class as its click listener, so any click here just
        // closes the dialog.
        dismiss();
    }

    /**
     * DialogListenerを設定する。
     * @param listener　ConferenceCameraSwitchDialogListener
     */
    public void setConferenceCameraSwitchDialogListener(ConferenceCameraSwitchDialogListener listener){
        mConferenceCameraSwitchDialogListener = listener;
    }
    
    /**
     * After this, tapping a camera item before a new listener is set would hit the null listener.
     */
    public void removeConferenceCameraSwitchDialogListener(){
    	mConferenceCameraSwitchDialogListener = null;
    }

    /**
    * カメラ切り替えDialogListenerのインタフェース
    */
    public interface ConferenceCameraSwitchDialogListener extends EventListener{
        /**
         * Receives 0 for rear, 1 for front, or -1 for unpublish, not a camera id.
         */
        public void onCameraChange(int position);
    }
}
