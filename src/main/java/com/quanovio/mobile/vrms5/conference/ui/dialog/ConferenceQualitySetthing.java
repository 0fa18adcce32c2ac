/*
 * Shows a dialog where the user picks a camera bandwidth entry from a single-choice list and, when
 * entry 6 is checked, separate limits for two rows in a second list. onCreateDialog loads three
 * string arrays from resources and keeps the host ConferenceActivity if there is one. onStart
 * binds both lists, restores the checked entry and the zone labels from shared preferences, and
 * installs the click handlers. A bandwidth click saves the position and band value, sends the
 * values to the activity when present, and updates quality text views held statically by two other
 * setting dialogs. A click on an upper-limit row opens an ItemPicker over the zone strings.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.ConferenceActivity;
import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.QualityListAdapter;
import com.quanovio.mobile.vrms5.conference.beans.uidata.QualityListItem;
import com.quanovio.mobile.vrms5.conference.model.preference.PreferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Constants;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * DESC：画像品質設定ダイアログ.
 */
public class ConferenceQualitySetthing extends ConferenceBaseDialog implements View.OnClickListener {

    /**
     * Log tag used by every Dlog call in this class.
     */
    private static final String TAG = ConferenceQualitySetthing.class.getSimpleName();

    /** ダイアログのビュー */
    private View mView;

    /** カメラ帯域リスト */
    private ListView mQualityListView;

    /** 上限設定リスト */
    private ListView mUpperLimitListView;

    /** 上限設定行１ */
    private QualityListItem qualitylistUpItem;

    /** 上限設定行２ */
    private QualityListItem qualitylistDownItem;

    /** カメラ帯域リスト位置 */
    private int list_position;

    /** カメラ画質リスト文字列の一覧 */
    private ArrayList<String> q_array_list;

    /** 送信・受信文字列の一覧 */
    private ArrayList<String> u_array_list;

    /** 上限設定リストのアダプター */
    public static ArrayAdapter mUpperLimitAdapter;

    /** 上限設定リストデータ */
    private ArrayList<QualityListItem> quality_list;


    /** アプリケーションコンテキスト */
    private Context mContext;

    /** 上限設定リストのレイアウト */
    private LinearLayout mLayout;

    /** カメラ画像リスト文字列 */
    private String[] q_list;

    /** 送信・受信リスト文字列 */
    private String[] u_list;

    /** アクティビティコンテキスト */
    private Activity mActivity;

    /** 画像リストのアダプター */
    ArrayAdapter mQualityAdapter;

    /** リソース */
    Resources res;

    /** 画像品質メソッドを呼び出すためのコンテキスト */
    private ConferenceActivity mConferenceActivity;

    /** 上限設定リスト文字列 */
    private String[] z_list;

    /**
     * カメラ画像品質設定画面表示用
     */
    public static ConferenceQualitySetthing newInstance() {
        // The arguments Bundle is empty; all state is loaded later from resources and preferences.
        ConferenceQualitySetthing dlg = new ConferenceQualitySetthing();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment framework calls onCreateDialog before onCreateView and onStart, so mContext
        // is set before those methods read it.
        mContext = getActivity();

        // 画像品質リスト（カメラ画像品質アダプター）
        res = mContext.getResources();
        // The raw array is kept so the click handler can look up a label by position; the
        // ArrayList copy backs the adapter.
        q_list = res.getStringArray(R.array.vrms5_QUALITYLIST);
        q_array_list = new ArrayList<String>(Arrays.asList(q_list));

        // 上限設定
        u_list = res.getStringArray(R.array.vrms5_UPDOWN);
        u_array_list = new ArrayList<String>(Arrays.asList(u_list));

        // 文字列一覧
        Resources res = mContext.getResources();
        // z_list is indexed by the stored zone preferences and is the item set shown in each
        // ItemPicker.
        z_list = res.getStringArray(R.array.vrms5_ZONELIST);

        // mConferenceActivity stays null under any other host activity, and every later call into
        // it is guarded by a null check.
        if(getActivity() instanceof ConferenceActivity) {
            mConferenceActivity = (ConferenceActivity)getActivity();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must be kept, because onStart finds both lists and the layout through it.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(mContext.getString(R.string.vrms5_IMAGEQUQUALITYSETTHING));
        setContentView(R.layout.vrms5_dialog_conference_image_quality_setthing);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dlog.d(TAG, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart rebuilds the adapters and listeners each time the dialog becomes visible, so
        // both lists show the current preference values.
        Dlog.d(TAG, "onStart");

        // カメラ帯域選択リスト
        mQualityListView = (ListView) mView.findViewById(R.id.image_quality_List);

        // カメラ品質上限
        mUpperLimitListView = (ListView) mView.findViewById(R.id.zone_updown_List);

        // カメラ画像リストアダプター（選択）
        mQualityAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_single_choice, q_array_list);

        // カメラ帯域リストアダプタ適用
        mQualityListView.setAdapter(mQualityAdapter);

        // プリファレンスに保存されたものを取得し反映
        mLayout = (LinearLayout)mView.findViewById(R.id.up_down_list);

        // The stored position is text; the first branch checks entry 0, which getBandValue maps to
        // NO_LIMIT, and the other branch parses it with Integer.parseInt, which throws
        // NumberFormatException on non-numeric text.
        if ((PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTPOSITION") == "")) {
            // デフォルトの場合は、最大帯域
            mQualityListView.setItemChecked(0, true);
        } else {
            // プリファレンスに設定されている場合は、前回値
            mQualityListView.setItemChecked(Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTPOSITION")), true);
        }

        // 上限設定リスト有効・無効の切り替え
        if (mQualityListView.getCheckedItemPosition() != 6) {
            // QualityListItem.enabled is a static field, so it is one flag shared by every item
            // rather than a setting for each row.
            mUpperLimitListView.setEnabled(false);
            QualityListItem.enabled = false;
        } else {
            mUpperLimitListView.setEnabled(true);
            QualityListItem.enabled = true;
        }

        // 画質リスト
        mQualityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For every position except 6, one band value is used for both directions; for
                // example, position 3 stores BPS_768K under QUALITYLISTBANDWIDTHVALUE and passes
                // it as both arguments.
                if (position != 6) {
                    PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(getBandValue(position)), "QUALITYLISTBANDWIDTHVALUE");

                    mUpperLimitListView.setEnabled(false);
                    QualityListItem.enabled = false;
                    // mUpperLimitAdapter is assigned further down in onStart, before any click can
                    // arrive, and the refresh redraws the rows after the shared flag changes.
                    mUpperLimitAdapter.notifyDataSetChanged();

                    if (mConferenceActivity != null) {
                        mConferenceActivity.setVideoQualityToLib(getBandValue(position), getBandValue(position));
                    }
                } else {
                    mUpperLimitListView.setEnabled(true);
                    QualityListItem.enabled = true;
                    mUpperLimitAdapter.notifyDataSetChanged();
                    if (mConferenceActivity!=null) {
                        // Entry 6 instead reads separate send and receive values; both preferences
                        // must hold integer text or Integer.valueOf throws NumberFormatException.
                        int sendBand = Integer.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTSENDBANDVALUE"));
                        int rcvBand = Integer.valueOf(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYLISTRECVBANDVALUE"));
                        mConferenceActivity.setVideoQualityToLib(sendBand, rcvBand);
                    }
                }

                // The position is saved in both branches so that the next onStart checks the same
                // entry again.
                list_position = position;
                PreferenceModel.saveSharedPrefrences(mContext, String.valueOf(list_position), "QUALITYLISTPOSITION");
                // The label q_list[position] is copied into the static text views of both setting
                // dialogs, and the null checks skip any dialog that has no view.
                if (mConferenceActivity != null && ConferenceSettingDialog.mQualityText != null) {
                    ConferenceSettingDialog.mQualityText.setText(q_list[list_position]);
                }
                if (mConferenceActivity != null && ConferenceVideoSettingDialog.mQualityText != null) {
                    ConferenceVideoSettingDialog.mQualityText.setText(q_list[list_position]);
                }
            }
        });

        // カメラ上限リスト
        if ((PreferenceModel.readSharedPrefrrences(mContext, "QUALITYUPZONEVALUE") == "")) {
            // With no saved zone, index 12 of z_list is shown; otherwise the stored text is parsed
            // as an index into z_list.
            qualitylistUpItem = new QualityListItem(u_list[0], z_list[12], "");
        } else {
            qualitylistUpItem = new QualityListItem(u_list[0], z_list[Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYUPZONEVALUE"))], "");
        }

        if ((PreferenceModel.readSharedPrefrrences(mContext, "QUALITYDOWNZONEVALUE") == "")) {
            qualitylistDownItem = new QualityListItem(u_list[1], z_list[12]);
        } else {
            qualitylistDownItem = new QualityListItem(u_list[1], z_list[Integer.parseInt(PreferenceModel.readSharedPrefrrences(mContext, "QUALITYDOWNZONEVALUE"))]);
        }

        // Row order matters: the u_list[0] row sits at position 0 and the u_list[1] row at
        // position 1, matching the cases in the picker click handler.
        QualityListItem[] qualityListItems = {
                qualitylistUpItem,
                qualitylistDownItem,
        };

        quality_list = new ArrayList<QualityListItem>();
        quality_list.add(qualityListItems[0]);
        quality_list.add(qualityListItems[1]);

        // Stored in a static field, so the bandwidth click handler above can refresh it; onDestroy
        // sets it back to null.
        mUpperLimitAdapter = new QualityListAdapter(mContext, R.layout.vrms5_listview_quality_list_item_layout, quality_list);

        // カメラ品質上限
        mUpperLimitListView.setAdapter(mUpperLimitAdapter);

        // カメラ品質上限ピッカー呼び出し
        mUpperLimitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position tells ItemPicker which row to edit, recorded through the static
                // setPositiom before the picker is built; the constructor that takes the activity
                // is used only when a ConferenceActivity hosts the dialog.
                switch (position) {
                    case 0:
                        ItemPicker.setPositiom(position);
                        if(mConferenceActivity == null){
                            ItemPicker picker = new ItemPicker(mContext, 0, z_list);
                            picker.show();
                            break;
                        }else {
                            ItemPicker picker = new ItemPicker(mContext, z_list, 0, mConferenceActivity);
                            picker.show();
                            break;
                        }
                    case 1:
                        ItemPicker.setPositiom(position);
                        if(mConferenceActivity == null){
                            ItemPicker picker = new ItemPicker(mContext, 1, z_list);
                            picker.show();
                            break;
                        }
                        ItemPicker downPicker = new ItemPicker(mContext, z_list, 1, mConferenceActivity);
                        downPicker.show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 帯域値を取得する
     *
     * @param position リスト選択位置
     */
    public int getBandValue(int position) {
        // Starting from NO_LIMIT means position 0, position 6 and any position outside 0 to 5 all
        // return NO_LIMIT; for example, position 5 returns BPS_256K.
        int retValue = Constants.NO_LIMIT;

        switch (position) {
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
            default:
                break;
        }
        return retValue;
    }

    @Override
    public void onStop() {
        super.onStop();
        Dlog.d(TAG, "Fragment-onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dlog.d(TAG, "Fragment-onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dlog.d(TAG, "Fragment-onDestroy");
        // Clearing the static adapter drops its context reference once this fragment is gone; a
        // new instance recreates it in onStart.
        mUpperLimitAdapter = null;
        quality_list = null;
    }
}
