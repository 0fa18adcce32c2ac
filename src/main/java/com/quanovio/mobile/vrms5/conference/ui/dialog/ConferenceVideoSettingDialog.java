/*
 * Builds the in-conference video settings dialog. On start it binds the layout's switches and
 * rows, fills them from shared preferences and ConferenceModel, and attaches handlers that save
 * each change back to preferences and report it through ConferenceVideoSettingDialogListener. The
 * quality, statistics and video-resize rows open further dialogs. The exposure row opens a
 * separate seek-bar dialog that reads and sets exposure compensation on the camera returned by
 * LmiVideoCapturerInternal, keeping one value per camera facing chosen by the stored
 * SP_CAMERA_DEVICEID (0 back, 1 front). setListener and setBandwidthFlag only shape a showing if
 * called before onStart, which reads both.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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

public class ConferenceVideoSettingDialog extends ConferenceBaseDialog {
    private static final String TAG = "ConferenceVideoSettingDialog";

    /**
     * Each switch handler in setCheckedListener saves its preference first and then calls the
     * matching method with the new checked state; the same listener object is also handed to
     * ConferenceVideoResizeDialog in onStart.
     */
    public interface ConferenceVideoSettingDialogListener extends EventListener {
        public void onDrawDisplayNamenClick(boolean isChecked);

        public void onShowSelfView(boolean isChecked);

        public void onShowAlwaysSelfView(boolean isChecked);

        public void onExpansionClick(boolean isChecked);
    }

    /**
     * Null means nobody is told about changes; every handler checks it before calling.
     */
    private ConferenceVideoSettingDialogListener mListener = null;

    public void setListener(final ConferenceVideoSettingDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * After this, switch changes still save preferences and update ConferenceModel, but nothing is
     * reported.
     */
    public void removeListener() {
        this.mListener = null;
    }


    private Context mContext;
    private ApplicationJni mApp;
    ConferenceQualitySetthing mConferenceQualitySetthing;
    ConferenceVideoResizeDialog mConferenceVideoResizeDialog;
    private LinearLayout mVideoResizeArea;
    private LinearLayout mQualitySetthingArea;
    private LinearLayout mNetworkInfoArea;
    private ConferenceModel mConferenceModel;

    ConferenceActivity mActivity;
    View mView;
    /**
     * Quality labels from R.array.vrms5_QUALITYLIST; the stored QUALITYLISTPOSITION is used as an
     * index into this array.
     */
    private String[] mQ_list;
    /**
     * Static, so these two views are shared by all instances; each onStart rebinds them to the
     * newest dialog's views.
     */
    public static TextView mVideoResizeText;
    public static TextView mQualityText;
    /**
     * These four values are only stored by setBandwidthFlag and read back when onStart passes them
     * to checkBandWith.
     */
    private boolean isBandwidthFlag;
    private int mVideoQuality;
    private int mBandWidthUP;
    private int mBandWidthDown;
    private TextView mBackText;
    private TextView mFrontText;
    /**
     * EV for the active camera in the camera's exposure-compensation steps; the seek bar shows it
     * as progress mEvValue + mEvValueMax.
     */
    private int mEvValue = 0;
    private int mEvValueBACK = 0;
    private int mEvValueFRONT = 0;
    /**
     * Filled from Camera.Parameters in setCameraParamEV; they stay 0 when no camera is available.
     */
    private int mEvValueMax = 0;
    private int mEvValueMin = 0;
    private LinearLayout mEvArea;
    /**
     * Built on the first tap of the EV row and reused on later taps.
     */
    private Dialog mEvDlg = null;
    private TextView mEvDlgText = null;
    private SeekBar mSeekBarEv = null;
    private View mEvDlgView = null;
    //Quality
    private TextView mQualityTitle;
    /**
     * Filled by createBandAssocList and searched by checkBandWith.
     */
    private ArrayList<BandArrayElements> mBandList = new ArrayList<BandArrayElements>();
    //For DisplayName Draw
    private Switch mConferencePersonalSettingDialogDisplayNameDrawSwitch;
    //For SelfView
    private Switch mConferencePersonalSettingDialogShowSelfView;
    private Switch mConferencePersonalSettingDialogShowAlwaysSelfView;
    //SP_IMAGE_LAYOUT
    private RadioGroup mConferencePersonalSettingDialogImageLayoutRadioGroup;


    /**
     * The arguments Bundle is empty; all state comes from preferences, the model and the setters.
     */
    public static ConferenceVideoSettingDialog newInstance() {
        ConferenceVideoSettingDialog conferenceVideoSettingDialog = new ConferenceVideoSettingDialog();
        Bundle args = new Bundle();
        conferenceVideoSettingDialog.setArguments(args);
        return conferenceVideoSettingDialog;
    }

    /**
     * The hosting activity must be a ConferenceActivity or the cast throws. The context, quality
     * labels and model cached here are used by onStart and by every handler.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mActivity = (ConferenceActivity) getActivity();
        final Resources res = mContext.getResources();
        mQ_list = res.getStringArray(R.array.vrms5_QUALITYLIST);
        mApp = (ApplicationJni) mContext.getApplicationContext();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * mView, the view returned by the base class, is what onStart searches with findViewById, so
     * the layout must be set into it here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);

        setTitle(mContext.getString(R.string.vrms5_MENU_ITEM_VIDEO_SETTINGS));
        setContentView(R.layout.vrms5_dialog_conference_video_setting);

        return mView;
    }

    /**
     * Order matters: the band list must exist before checkBandWith runs, the views must be bound
     * before listeners attach, and the EV views must exist before setCameraParamEV uses them.
     */
    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();

        createBandAssocList();
        mConferencePersonalSettingDialogDisplayNameDrawSwitch = (Switch) mView.findViewById(R.id.conference_setting_dialog_display_name);
        mConferencePersonalSettingDialogShowSelfView = (Switch) mView.findViewById(R.id.conference_setting_dialog_show_selfview);
        mConferencePersonalSettingDialogShowAlwaysSelfView = (Switch) mView.findViewById(R.id.conference_setting_dialog_always_show_selfview);
        mQualitySetthingArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_quality_area);
        mQualityTitle = (TextView) mView.findViewById(R.id.conference_setting_dialog_quality_title);
        mQualityText = (TextView) mView.findViewById(R.id.conference_setting_dialog_quality_text);
        mNetworkInfoArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_statistics_area);

        // Boolean.valueOf gives false for null or any text other than "true" (case ignored), so an
        // unset preference shows the switch off.
        if (Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_DISPLAYNAMEDRAW"))) {
            mConferencePersonalSettingDialogDisplayNameDrawSwitch.setChecked(true);
        } else {
            mConferencePersonalSettingDialogDisplayNameDrawSwitch.setChecked(false);
        }

        //---For Self View setting
        initSelfViewSetting();
        // The always-show switch is usable only while self view is on; the self-view handler
        // enforces the same rule on later changes.
        if (mConferencePersonalSettingDialogShowSelfView.isChecked()) {
            mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(true);
        } else {
            mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(false);
        }

        // An empty preference shows label index 2; any other stored value must be a valid index
        // into mQ_list.
        String quality = PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTPOSITION");
        if (quality.isEmpty()) {
            mQualityText.setText(mQ_list[2]);
        } else {
            mQualityText.setText(mQ_list[Integer.parseInt(quality)]);
        }

        // Runs after the preference-based label so a bandwidth restriction can replace that text
        // and lock the row.
        checkBandWith(isBandwidthFlag, mVideoQuality, mBandWidthUP, mBandWidthDown);

        /*==========DialogVideoResize===========*/
        mVideoResizeArea = (LinearLayout) mView.findViewById(R.id.video_resize_area);
        mVideoResizeText = (TextView) mView.findViewById(R.id.size_kind_text);
        if (Boolean.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "SP_EXPANSION"))) {
            mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FILL));
        } else {
            mVideoResizeText.setText(mContext.getString(R.string.vrms5_CONFERENCE_PERSONAL_SETTINGS_ITEM_DEFAULT_VIDEO_VIEW_MODE_FIT));
        }
        // Both child dialogs are recreated on every onStart.
        mConferenceQualitySetthing = ConferenceQualitySetthing.newInstance();
        // Receives whatever listener is set at this moment; a later setListener call does not
        // reach this instance.
        mConferenceVideoResizeDialog = new ConferenceVideoResizeDialog(mContext, mActivity, mListener);

        mEvArea = (LinearLayout) mView.findViewById(R.id.conference_setting_dialog_ev);
        mBackText = (TextView) mView.findViewById(R.id.ev_back_text);
        mFrontText = (TextView) mView.findViewById(R.id.ev_front_text);
        // Listeners are attached only after the initial switch states above have been applied.
        setCheckedListener();
        setClickListener();

        //Camera Setting
        if (mEvDlgView == null) {
            LayoutInflater inflator = LayoutInflater.from(mContext);
            mEvDlgView = inflator.inflate(R.layout.vrms5_layout_adjust_ev, null);
            mEvDlgText = (TextView) mEvDlgView.findViewById(R.id.TextView_dlg_EV);
            mSeekBarEv = (SeekBar) mEvDlgView.findViewById(R.id.seekBar_EV);
        }
        // Needs mSeekBarEv, mEvArea and mView, all set above.
        setCameraParamEV();

        // Positive values get a leading "+", while zero and negatives print as is: 2 gives "+2", 0
        // gives "0", -1 gives "-1".
        mBackText.setText(mEvValueBACK > 0 ? String.valueOf("+" + mEvValueBACK) : String.valueOf(mEvValueBACK));
        mFrontText.setText(mEvValueFRONT > 0 ? String.valueOf("+" + mEvValueFRONT) : String.valueOf(mEvValueFRONT));
    }


    /**
     * Starting state comes from ConferenceModel rather than preferences; the handlers below update
     * both.
     */
    private void initSelfViewSetting() {
        mConferencePersonalSettingDialogShowSelfView.setChecked(mConferenceModel.isShowSelfView);
        mConferencePersonalSettingDialogShowAlwaysSelfView.setChecked(mConferenceModel.isShowAlwaysSelfView);
    }

    private void setCheckedListener() {
        //DisplayName Draw
        mConferencePersonalSettingDialogDisplayNameDrawSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before the listener is notified, so a listener reading
                // the preference sees the new value.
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

        //Self View
        mConferencePersonalSettingDialogShowSelfView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceModel.saveSharedPrefrences(mContext, true, "SP_SHOWSELFVIEW");
                    // Keeps the always-show switch enabled only while self view is on.
                    mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(true);
                } else {
                    PreferenceModel.saveSharedPrefrences(mContext, false, "SP_SHOWSELFVIEW");
                    mConferencePersonalSettingDialogShowAlwaysSelfView.setEnabled(false);
                }
                // Updating the model lets the next initSelfViewSetting show the same state.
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
     * Every row acts only when Utils.isClickEvent() returns true.
     */
    public void setClickListener() {
        //Quality
        mQualitySetthingArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Utils.isClickEvent()) {
                    // Shows the instance created in onStart through the activity's support
                    // fragment manager.
                    mConferenceQualitySetthing.show(getActivity().getSupportFragmentManager(), "mConferenceQualitySetthinga");
                }
            }
        });

        //Statistics
        mNetworkInfoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    // A new statistics dialog is built for each accepted tap.
                    new ConferenceNetWorkInfoDialog(mContext).show();
                }
            }
        });

        //Video Resize
        mVideoResizeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    mConferenceVideoResizeDialog.show();
                }
            }
        });

        mEvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isClickEvent()) {
                    // The label and seek position are synced to mEvValue before showing; with
                    // mEvValueMax 3 and mEvValue -1 the label reads "-1" and the progress is 2.
                    if (mEvValue > 0) {
                        mEvDlgText.setText("+" + Integer.toString(mEvValue));
                    } else {
                        mEvDlgText.setText(Integer.toString(mEvValue));
                    }
                    mSeekBarEv.setProgress(mEvValue + mEvValueMax);
                    // On first use the dialog has no title, a transparent background, bottom
                    // gravity and 90% of the screen width; for example, 1080 pixels gives 972.
                    if (mEvDlg == null) {
                        mEvDlg = new Dialog(mContext);
                        mEvDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mEvDlg.setContentView(mEvDlgView);
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        int dialogWidth = (int) (metrics.widthPixels * 0.9);
                        mEvDlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams lp = mEvDlg.getWindow().getAttributes();
                        lp.width = dialogWidth;
                        lp.gravity = Gravity.BOTTOM;
                        mEvDlg.getWindow().setAttributes(lp);
                        // setFlags with value 0 and mask FLAG_DIM_BEHIND clears only the dimming
                        // bit, so the screen behind is not darkened.
                        mEvDlg.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    mEvDlg.show();
                    // This settings dialog closes while the EV dialog, built on mContext, stays
                    // open by itself.
                    dismiss();
                }
            }
        });
    }

    /**
     * Only stores the values; they are applied at the next onStart through checkBandWith.
     */
    public void setBandwidthFlag(boolean isBandWidth, int videoqality, int up, int down) {
        Dlog.d(TAG, String.valueOf("isBandWidth:" + isBandWidth));
        Dlog.d(TAG, String.valueOf("videoqality:" + videoqality));
        Dlog.d(TAG, String.valueOf("up:" + up));
        Dlog.d(TAG, String.valueOf("down:" + down));

        this.isBandwidthFlag = isBandWidth;
        this.mVideoQuality = videoqality;
        this.mBandWidthUP = up;
        this.mBandWidthDown = down;
    }


    /**
     * The parameters shadow the fields of the same names, and nothing happens when the flag is
     * false. With quality 0 the row is disabled, made unclickable and shows the last quality
     * label. Otherwise the first band entry equal to videoQuality disables the row and shows that
     * band's name. With no match, the preference-based label and an enabled row remain.
     */
    public void checkBandWith(boolean isBandwidthFlag, int videoQuality, int mBandWidthUP, int mBandWidthDown) {
        if (isBandwidthFlag) {
            int size = 0;
            if (videoQuality == 0) {
                mQualitySetthingArea.setEnabled(false);
                mQualitySetthingArea.setClickable(false);
                String names[] = getResources().getStringArray(R.array.vrms5_QUALITYLIST);
                mQualityTitle.setTextColor(getResources().getColor(R.color.vrms5_textColorItemValue));
                mQualityText.setText(names[names.length - 1]);
                return;
            }

            size = mBandList.size();

            for (int i = 0; i < size; i++) {
                if (videoQuality == mBandList.get(i).band) {
                    mQualitySetthingArea.setEnabled(false);
                    mQualityTitle.setTextColor(getResources().getColor(R.color.vrms5_textColorItemValue));
                    mQualityText.setText(mBandList.get(i).bandnames);
                    return;
                }
            }

        }
    }


    /**
     * Pairs names with values by index, so the names array must have no more entries than the six
     * values. Each call appends to mBandList.
     */
    public void createBandAssocList() {
        String[] names = getResources().getStringArray(R.array.vrms5_band_names);
        int[] band = {10000, 1536, 1024, 768, 512, 256};
        for (int i = 0; i < names.length; i++) {
            mBandList.add(new BandArrayElements(band[i], names[i]));
        }
    }


    /**
     * One comparable value with its display label, matched against videoQuality in checkBandWith.
     */
    class BandArrayElements {
        int band;
        String bandnames;

        public BandArrayElements(int band, String bandnames) {
            this.band = band;
            this.bandnames = bandnames;
        }
    }

    /**
     * Reads the camera's EV range into the seek bar, restores the stored EV for the current facing
     * and applies it to the camera. It then attaches the seek-bar handler, which saves and applies
     * user changes.
     */
    private void setCameraParamEV() {
        Camera camera = LmiVideoCapturerInternal.getCamera();
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                mEvValueMax = params.getMaxExposureCompensation();
                mEvValueMin = params.getMinExposureCompensation();

                // For a range of -2 to +2 this gives a maximum of 4, and progress 0 to 4 maps back
                // to EV -2 to +2 through progress - mEvValueMax.
                int progressVal = Math.abs(mEvValueMin) + Math.abs(mEvValueMax);

                mSeekBarEv.setMax(progressVal);

                // Camera.Parameters reports a maximum of 0 when exposure compensation is not
                // supported, so the row is made unclickable and its label is recoloured.
                if (mEvValueMax == 0) {
                    mEvArea.setClickable(false);
                    TextView textView = (TextView) mView.findViewById(R.id.conference_setting_dialog_ev_textView);
                    textView.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorDisable));
                }

                // Integer.parseInt throws NumberFormatException, a RuntimeException caught below,
                // on empty or non-numeric text; that skips the rest of this block.
                String tmp = PreferenceModel.readSharedPrefrrences(mContext, "SP_CAMERA_FACING_BACK_EV");
                mEvValueBACK = Integer.parseInt(tmp);

                tmp = PreferenceModel.readSharedPrefrrences(mContext, "SP_CAMERA_FACING_FRONT_EV");
                mEvValueFRONT = Integer.parseInt(tmp);

                String cameraMode = PreferenceModel.readSharedPrefrrences(mContext, "SP_CAMERA_DEVICEID");
                int deviceid = Integer.parseInt(cameraMode);

                // A device id other than 0 or 1 leaves mEvValue at its previous value.
                if (deviceid == 0) {
                    mEvValue = mEvValueBACK;
                } else if (deviceid == 1) {
                    mEvValue = mEvValueFRONT;
                }
                // The stored EV is reapplied to the camera every time the dialog starts.
                params.setExposureCompensation(mEvValue);
                camera.setParameters(params);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Dlog.e(TAG, e.toString());
            }
        }

        // Attached even when no camera was found; the handler fetches the camera again on each
        // change.
        mSeekBarEv.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // Only user drags act here; the setProgress call in the EV row handler does not
                // write back to preferences or the camera.
                if (fromUser) {
                    Camera camera = LmiVideoCapturerInternal.getCamera();
                    if (camera != null) {
                        // With mEvValueMax 3, progress 5 gives EV +2.
                        mEvValue = progress - mEvValueMax;
                        String cameraMode = PreferenceModel.readSharedPrefrrences(mContext, "SP_CAMERA_DEVICEID");
                        int mOldDeviceId = Integer.parseInt(cameraMode);

                        if (mOldDeviceId == 0) {
                            mEvValueBACK = mEvValue;
                            PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(mEvValue),
                                    "SP_CAMERA_FACING_BACK_EV");
                        } else if (mOldDeviceId == 1) {
                            mEvValueFRONT = mEvValue;
                            PreferenceModel.saveSharedPrefrences(mContext,
                                    String.valueOf(mEvValue), "SP_CAMERA_FACING_FRONT_EV");
                            // The front value is read back from preferences, so mEvValue and
                            // mEvValueFRONT match what was stored.
                            String tmp = PreferenceModel.readSharedPrefrrences(mContext, "SP_CAMERA_FACING_FRONT_EV");
                            mEvValue = mEvValueFRONT = Integer.parseInt(tmp);
                        }

                        try {
                            Camera.Parameters params = camera.getParameters();
                            params.setExposureCompensation(mEvValue);
                            camera.setParameters(params);
                            // The label shows the stored value for the current facing with its
                            // sign; for any other device id the label is left unchanged.
                            if (mOldDeviceId == 0) {
                                if (mEvValueBACK > 0) {
                                    mEvDlgText.setText("+" + Integer.toString(mEvValueBACK));
                                } else {
                                    mEvDlgText.setText(Integer.toString(mEvValueBACK));
                                }
                            } else if (mOldDeviceId == 1) {
                                if (mEvValueFRONT > 0) {
                                    mEvDlgText.setText("+" + Integer.toString(mEvValueFRONT));
                                } else {
                                    mEvDlgText.setText(Integer.toString(mEvValueFRONT));
                                }
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            Dlog.e(TAG, e.toString());
                        }
                    }
                }
            }
        });
    }
}
