/*
 * Shows the in-conference settings dialog. Each start reads saved preferences and the shared
 * ConferenceModel into its switches and labels. Toggles write back and notify an optional
 * listener, and tapping a row opens the quality, network statistics, video fill/fit or exposure
 * dialog. onCreateDialog must run before onCreateView and onStart, because it sets mContext,
 * mActivity, mQ_list and mConferenceModel, which they use. Exposure compensation is read from the
 * camera, kept per facing in preferences under keys chosen by SP_CAMERA_DEVICEID, and changed
 * through a reusable bottom seek-bar dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;
import com.vidyo.LmiDeviceManager.LmiVideoCapturerInternal;

import java.util.ArrayList;
import java.util.EventListener;

public class ConferenceSettingDialog extends ConferenceBaseDialog {
    private static final String TAG = "ConferenceSettingDialog";
    private Context mContext;
    private Switch mConferencePersonalSettingDialogNotificationSwitch, mConferencePersonalSettingDialogDisplayNameDrawSwitch, mConferencePersonalSettingDialogShowselefViewSwitch, mConferencePersonalSettingDialogShowAlwaysSelfView;
    private RadioGroup mConferencePersonalSettingDialogImageLayoutRadioGroup;
    private LinearLayout mQualitySetthingArea,mVideoResizeArea,mNetworkInfoArea;
    private TextView mQualityTitle,
                     mBackText,
                     mFrontText;
    /**
     * Static, so these fields hold the views of whichever instance ran onStart most recently; they
     * are reassigned on every start.
     */
    public static TextView mQualityText,mVideoResizeText;


    /**
     * Stored by setBandwidthFlag and read only by checkBandWith during onStart; the defaults of
     * false and 0 leave the quality row untouched.
     */
    private int mVideoQuality,mBandWidthUP,mBandWidthDown;
    private boolean isBandwidthFlag;


    private ConferenceModel mConferenceModel;
    private LinearLayout mEvArea;
    /**
     * Null until setListener is called; every switch callback checks for null before notifying.
     */
    private ConferenceSettingDialogListener mListener = null;
            /**
             * Created anew on every onStart.
             */
            ConferenceQualitySetthing mConferenceQualitySetthing;
    ConferenceVideoResizeDialog mConferenceVideoResizeDialog;
    ConferenceActivity mActivity;
    public void setListener(ConferenceSettingDialogListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    /**
     * Quality labels loaded in onCreateDialog; index 2 is the default when no position has been
     * saved.
     */
    private String[] mQ_list;
    /**
     * Exposure compensation of the camera currently selected by SP_CAMERA_DEVICEID; it is shown in
     * the EV dialog and applied to the camera.
     */
    private int mEvValue = 0;
    private int mEvValueBACK = 0;
    private int mEvValueFRONT = 0;
    /**
     * Camera exposure range from setCameraParamEV; both stay 0 when no camera is available, which
     * leaves the seek bar range unset.
     */
    private int mEvValueMax = 0;
    private int mEvValueMin = 0;
    /**
     * The EV view and dialog are built once and reused across starts because of the null checks in
     * onStart and in the EV click handler.
     */
    private View mEvDlgView = null;
    private Dialog mEvDlg = null;
    private TextView mEvDlgText = null;
    private SeekBar mSeekBarEv = null;
    private ApplicationJni mApp;
    /**
     * Filled by createBandAssocList on each start; checkBandWith uses the first entry whose band
     * matches.
     */
    private ArrayList<BandArrayElements> mBandList = new ArrayList<>();
    /**
     * Each switch callback receives the new checked state after its preference has been saved.
     */
    public interface ConferenceSettingDialogListener extends EventListener {
        void onNoticeSetthing(boolean isChecked);
        void onDrawDisplayNamenClick(boolean isChecked);
        void onShowSelfView(boolean isChecked);
        void onShowAlwaysSelfView(boolean isChecked);
        void onExpansionClick(boolean isChecked);
    }

    /**
     * Attaches an empty argument bundle; all state comes from preferences and setters.
     */
    public static ConferenceSettingDialog newInstance() {
        ConferenceSettingDialog dlg = new ConferenceSettingDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These fields are set before super.onCreateDialog so that onCreateView and onStart can
        // use mContext and the model.
        mContext = getActivity();
        mActivity = (ConferenceActivity) getActivity();
        Resources res = mContext.getResources();
        mQ_list = res.getStringArray(R.array.vrms5_QUALITYLIST);
        mApp = (ApplicationJni)mContext.getApplicationContext();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        return super.onCreateDialog(savedInstanceState);
    }
     View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base dialog's root view is kept in mView, and every findViewById in onStart searches
        // it.
        mView =  super.onCreateView(inflater, container, savedInstanceState);
        setTitle(mContext.getString(R.string.vrms5_MENU_ITEM_SETTINGS));
        setContentView(R.layout.vrms5_dialog_conference_setting);
        return mView;

    }
    @Override
    public void onStart() {
        Dlog.d(TAG,"onStart");
        super.onStart();
        createBandAssocList();

        mConferencePersonalSettingDialogNotificationSwitch = (Switch) mView.findViewById(R.id.conference_setting_dialog_notification);
        mConferencePersonalSettingDialogDisplayNameDrawSwitch = (Switch) mView.findViewById(R.id.conference_setting_dialog_display_name);
        mConferencePersonalSettingDialogShowselefViewSwitch = (Switch) mView.findViewById(R.id.conference_setting_dialog_show_selfview);
        mConferencePersonalSettingDialogShowAlwaysSelfView = (Switch) mView.findViewById(R.id.conference_setting_dialog_always_show_selfview);
        mQualitySetthingArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_quality_area);
        mQualityText = (TextView) mView.findViewById(R.id.conference_setting_dialog_quality_text);
        mQualityTitle = (TextView) mView.findViewById(R.id.conference_setting_dialog_quality_title);
        mVideoResizeArea = (LinearLayout)mView.findViewById(R.id.video_resize_area);
        mVideoResizeText = (TextView) mView.findViewById(R.id.size_kind_text);

        // Boolean.valueOf is true only for the string "true" in any case; any other stored value
        // shows the fit label.
        if (Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_EXPANSION")))
            mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FILL));
         else
            mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FIT));


        mNetworkInfoArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_statistics_area);



        if (Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_NOTIFICATION")) == true) {
            mConferencePersonalSettingDialogNotificationSwitch.setChecked(true);
        } else {
            mConferencePersonalSettingDialogNotificationSwitch.setChecked(false);
        }
        if (Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_DISPLAYNAMEDRAW")) == true) {
            mConferencePersonalSettingDialogDisplayNameDrawSwitch.setChecked(true);
        } else {
            mConferencePersonalSettingDialogDisplayNameDrawSwitch.setChecked(false);
        }
        
        // The self-view switches must be set before the next check, which enables the always-show
        // switch only while self view is on.
        initSelfViewSetting();
        if (mConferencePersonalSettingDialogShowselefViewSwitch.isChecked()) {
            mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(true);
        } else {
            mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(false);
        }
        // The stored value is a list index, so "0" selects mQ_list[0]; an empty string falls back
        // to mQ_list[2].
        String quality = PreferenceModel.readSharedPrefrrences(mContext,"QUALITYLISTPOSITION");
        if (quality.isEmpty()){
            mQualityText.setText(mQ_list[2]);
        }else {
            mQualityText.setText(mQ_list[Integer.parseInt(quality)]);
        }
        // Runs after the saved quality label is applied, so a bandwidth lock can replace that text
        // and disable the row.
        checkBandWith(isBandwidthFlag,mVideoQuality,mBandWidthUP,mBandWidthDown);



        mConferenceQualitySetthing = ConferenceQualitySetthing.newInstance();
        // Receives the listener value held at this moment; a listener set later does not reach
        // this resize dialog.
        mConferenceVideoResizeDialog = new ConferenceVideoResizeDialog( mContext,mActivity,mListener);
        mEvArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_ev);
        setClickListener();
        setCheckedListener();


        mBackText = (TextView) mView.findViewById(R.id.ev_back_text);
        mFrontText = (TextView) mView.findViewById(R.id.ev_front_text);

        // Inflated only on the first start; later starts reuse the same view, seek bar and text.
        if (mEvDlgView == null) {
            LayoutInflater inflator = LayoutInflater.from(mContext);
            mEvDlgView = inflator.inflate(R.layout.vrms5_layout_adjust_ev, null);
            mEvDlgText = (TextView) mEvDlgView.findViewById(R.id.TextView_dlg_EV);
            mSeekBarEv = (SeekBar) mEvDlgView.findViewById(R.id.seekBar_EV);
        }
        // Must follow the mSeekBarEv and mEvArea lookups, because it sets the seek bar range and
        // may disable the EV row.
        setCameraParamEV();

        // Positive values get a leading plus sign: 2 shows "+2", while 0 and -1 show "0" and "-1".
        mBackText.setText(mEvValueBACK > 0 ? String.valueOf("+" + mEvValueBACK) : String.valueOf(mEvValueBACK));
        mFrontText.setText(mEvValueFRONT > 0 ? String.valueOf("+" + mEvValueFRONT) : String.valueOf(mEvValueFRONT));

    }
    /**
     * Each listener saves its preference first and then notifies mListener when one is set.
     */
    private void setCheckedListener() {
        mConferencePersonalSettingDialogNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceModel.saveSharedPrefrences(mContext, true, "SP_NOTIFICATION");
                } else {
                    PreferenceModel.saveSharedPrefrences(mContext, false, "SP_NOTIFICATION");
                }
                if (mListener != null) {
                    mListener.onNoticeSetthing(isChecked);
                }
            }
        });

        mConferencePersonalSettingDialogDisplayNameDrawSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceModel.saveSharedPrefrences(mContext, true, "SP_DISPLAYNAMEDRAW");
                } else {
                    PreferenceModel.saveSharedPrefrences(mContext, false, "SP_DISPLAYNAMEDRAW");
                }
                if (mListener != null) {
                    mListener.onDrawDisplayNamenClick(isChecked);
                }
            }
        });
        mConferencePersonalSettingDialogShowselefViewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The always-show switch is usable only while self view is on, which matches the
                // rule applied in onStart.
                if (isChecked) {
                    PreferenceModel.saveSharedPrefrences(mContext, true, "SP_SHOWSELFVIEW");
                    mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(true);
                } else {
                    PreferenceModel.saveSharedPrefrences(mContext, false, "SP_SHOWSELFVIEW");
                    mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(false);
                }
                // Updating the shared model lets initSelfViewSetting restore this state on the
                // next start.
                mConferenceModel.isShowSelfView = isChecked;
                if (mListener != null) {
                    mListener.onShowSelfView(isChecked);
                }
            }
        });
        mConferencePersonalSettingDialogShowAlwaysSelfView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceModel.saveSharedPrefrences(mContext, true, "SP_SHOWALWAYSSELFVIEW");
                } else {
                    PreferenceModel.saveSharedPrefrences(mContext, false, "SP_SHOWALWAYSSELFVIEW");
                }
                mConferenceModel.isShowAlwaysSelfView = isChecked;
                if (mListener != null) {
                    mListener.onShowAlwaysSelfView(isChecked);
                }
            }
        });
    }

    /**
     * Reads the switch states from the shared model, not from preferences, unlike the other
     * switches.
     */
    private void initSelfViewSetting() {
        mConferencePersonalSettingDialogShowselefViewSwitch.setChecked(mConferenceModel.isShowSelfView);
        mConferencePersonalSettingDialogShowAlwaysSelfView.setChecked(mConferenceModel.isShowAlwaysSelfView);
    }
    /**
     * Each row's click handler acts only when Utils.isClickEvent() returns true.
     */
    public void setClickListener() {
        mQualitySetthingArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isClickEvent()) {
                    mConferenceQualitySetthing.show(getActivity().getSupportFragmentManager(), "mConferenceQualitySetthinga");
                }

            }
        });
        mNetworkInfoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    ConferenceNetWorkInfoDialog dialog = new ConferenceNetWorkInfoDialog(mContext);
                    dialog.show();
                }
            }
        });
        mVideoResizeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isClickEvent()) {
                    mConferenceVideoResizeDialog.show();
                }
            }
        });
        mEvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    // The current value is copied into the EV dialog text and seek bar every time
                    // the dialog opens, so it shows changes made since the last opening.
                    if (mEvValue > 0) {
                        mEvDlgText.setText("+" + Integer.toString(mEvValue));
                    } else {
                        mEvDlgText.setText(Integer.toString(mEvValue));
                    }
                    // seek bar starts at zero, so the EV value is shifted by its maximum
                    mSeekBarEv.setProgress(mEvValue + mEvValueMax);

                    // The dialog window is configured on first use only: no title, transparent
                    // background, bottom gravity and 90% of the screen width, so 1080 pixels gives
                    // 972. Clearing FLAG_DIM_BEHIND leaves the screen behind it undimmed.
                    if (mEvDlg == null) {
                        mEvDlg = new Dialog(mContext);
                        mEvDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mEvDlg.setContentView(mEvDlgView);

                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                        int width = displayMetrics.widthPixels;
                        int dialogWidth = (int) (width * 0.9);


                        mEvDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams lp = mEvDlg.getWindow().getAttributes();
                        lp.width = (dialogWidth);
                        lp.gravity = Gravity.BOTTOM;
                        mEvDlg.getWindow().setAttributes(lp);
                        mEvDlg.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    mEvDlg.show();
                    // The settings dialog closes once the EV dialog is shown, so only the EV
                    // dialog stays on screen.
                    dismiss();
                }
            }
        });
    }

    /**
     * Only stores the values. They take effect at the next onStart, when checkBandWith reads them.
     */
    public void  setBandwidthFlag(boolean isBandWidth,int videoqality,int up,int down){
        Dlog.d(TAG,String.valueOf("isBandWidth:"+isBandWidth));
        Dlog.d(TAG,String.valueOf("videoqality:"+videoqality));
        Dlog.d(TAG,String.valueOf("up:"+up));
        Dlog.d(TAG,String.valueOf("down:"+down));
        this.isBandwidthFlag = isBandWidth;
        this.mVideoQuality = videoqality;
        this.mBandWidthUP = up;
        this.mBandWidthDown = down;

    }

    /**
     * Does nothing when the flag is false. A nonzero quality that equals a band value, such as
     * 768, disables the quality row, greys its title and shows that band's name. A nonzero quality
     * with no match changes nothing. A quality of 0 applies the same lock and shows the last
     * quality label.
     */
    public void checkBandWith(boolean isBandwidthFlag, int videoQuality, int up, int down) {
        if (isBandwidthFlag) {
            if (videoQuality != 0) {
                final int size = mBandList.size();
                for (int i = 0; i < size; i++) {
                    if (videoQuality == mBandList.get(i).band) {
                        mQualitySetthingArea.setEnabled(false);
                        mQualitySetthingArea.setClickable(false);
                        mQualityTitle.setTextColor(getResources().getColor(R.color.vrms5_textColorItemValue));
                        mQualityText.setText(mBandList.get(i).bandnames);
                        return;
                    }
                }
            } else {
                final String[] names = getResources().getStringArray(R.array.vrms5_QUALITYLIST);
                mQualitySetthingArea.setEnabled(false);
                mQualitySetthingArea.setClickable(false);
                mQualityTitle.setTextColor(getResources().getColor(R.color.vrms5_textColorItemValue));
                mQualityText.setText(names[names.length - 1]);
            }
        }
    }

    /**
     * Pairs the band-name resource with the fixed bandwidth values by index, so names[0] goes with
     * 10000 and names[5] with 256. The loop runs over names, so that array may hold at most six
     * entries, or indexing band throws.
     */
    public void createBandAssocList() {
        final String[] names = getResources().getStringArray(R.array.vrms5_band_names);
        final int[] band = {
                10000,
                1536,
                1024,
                768,
                512,
                256,
        };
        for (int i = 0; i < names.length; i++) {
            mBandList.add(new BandArrayElements(band[i], names[i]));
        }
    }

    /**
     * One bandwidth value paired with its display name, compared by checkBandWith.
     */
    class BandArrayElements{
        int band;
        String bandnames;
        public BandArrayElements(int _band, String _bandnames){
            band =_band;
            bandnames =_bandnames;
        }
    }
    /**
     * Reads the camera's exposure range, sizes the seek bar, loads the saved EV for each facing,
     * and applies the value for the current device. Device id 0 selects back and 1 selects front;
     * any other id leaves mEvValue unchanged. A RuntimeException, including NumberFormatException
     * from an unparsable preference, is logged, and the seek bar listener is still registered
     * afterwards.
     */
    private void setCameraParamEV() {
        Camera camera = LmiVideoCapturerInternal.getCamera();

        if (null != camera) {
            try {
                Camera.Parameters camParam = camera.getParameters();
                mEvValueMax = camParam.getMaxExposureCompensation();
                mEvValueMin = camParam.getMinExposureCompensation();
                // With min -2 and max 2, the seek bar spans 0 to 4, and progress equals EV + max.
                int value = Math.abs(mEvValueMin) + Math.abs(mEvValueMax);
                mSeekBarEv.setMax(value);

                mEvValueBACK = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext,"SP_CAMERA_FACING_BACK_EV"));
                mEvValueFRONT = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext,"SP_CAMERA_FACING_FRONT_EV"));
                int deviceId = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext,"SP_CAMERA_DEVICEID"));
                if (deviceId == 0){
                    mEvValue = mEvValueBACK;
                }else if (deviceId == 1){
                    mEvValue = mEvValueFRONT;
                }

                // A maximum of 0 means the camera offers no exposure compensation, so the EV row
                // is made unclickable and greyed instead of touching the camera.
                if (0 == mEvValueMax) {
                    mEvArea.setClickable(false);
                    TextView mEvtext = (TextView) mView.findViewById(R.id.conference_setting_dialog_ev_textView);
                    mEvtext.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorDisable));
                } else {
                    camParam.setExposureCompensation(mEvValue);
                    camera.setParameters(camParam);
                }
            } catch (RuntimeException re) {
                re.printStackTrace();
                Dlog.e(TAG, re.toString());
            }
        }
        // Registered whether or not a camera was found, but each change checks for a camera again.
        mSeekBarEv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // Only user drags apply a change; the setProgress call made when the dialog opens
                // does not reach the camera.
                if (fromUser) {
                    Camera camera = LmiVideoCapturerInternal.getCamera();
                    if (null != camera) {
                        // Undoes the shift by the maximum: progress 1 with max 2 gives EV -1.
                        mEvValue = progress - mEvValueMax;
                        // The device id is reread on every change, so the value goes to whichever
                        // facing is active now.
                        int deviceId = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext,"SP_CAMERA_DEVICEID"));
                        if (deviceId == 0){
                            //back
                            mEvValueBACK = mEvValue;
                            PreferenceModel.saveSharedPrefrences(mContext,String.valueOf(mEvValue),"SP_CAMERA_FACING_BACK_EV");
                        }else if (deviceId == 1){
                            mEvValueFRONT = mEvValue;
                            PreferenceModel.saveSharedPrefrences(mContext,String.valueOf(mEvValue),"SP_CAMERA_FACING_FRONT_EV");
                            // The front value is read back from the preference it was just written
                            // to and becomes mEvValue.
                            mEvValueFRONT = Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext,"SP_CAMERA_FACING_FRONT_EV"));
                            mEvValue = mEvValueFRONT;
                        }

                        // The EV label updates only after the camera accepts the parameters; if it
                        // throws, the error is logged and the label keeps its old text.
                        try {
                            Camera.Parameters camParam = camera.getParameters();
                            camParam.setExposureCompensation(mEvValue);
                            camera.setParameters(camParam);
                            if (deviceId == 0){
                                //back
                                if (mEvValueBACK > 0) {
                                    mEvDlgText.setText("+" + Integer.toString(mEvValueBACK));
                                } else {
                                    mEvDlgText.setText(Integer.toString(mEvValueBACK));
                                }
                            }else if (deviceId == 1){
                                if (mEvValueFRONT > 0) {
                                    mEvDlgText.setText("+" + Integer.toString(mEvValueFRONT));
                                } else {
                                    mEvDlgText.setText(Integer.toString(mEvValueFRONT));
                                }
                            }
                        } catch (RuntimeException re) {
                            re.printStackTrace();
                            Dlog.e(TAG, re.toString());
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }
}
