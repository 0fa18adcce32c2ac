/*
 * Shows the list of country codes held by ConferenceModel, with the user's own country
 * pre-checked, and passes the tapped entry to a registered CountryCodeSelectListener. The list
 * view, adapter and title are all set up in onStart, so they are rebuilt each time the dialog
 * starts. A tap is ignored unless setListener was called first.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.CountryCodeAdapter;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 国番号選択画面
 */
public class ConferenceInvitationPhoneCountryCodeSelectDialog extends ConferenceBaseDialog
        implements View.OnClickListener {
    private static final String TAG = "ConferenceInvitationPhoneCountryCodeSelectDialog";

    private Context mContext;

    private View mView;

    private ListView mCCodeListView;

    private ArrayAdapter mAdapter;

    private ConferenceModel mConferenceModel;

    private ArrayList<String> mCountryCodeList;

    private String[] c_list= {"Japan +81","Jersey +44-1534","Jordan +962","Kazakhstan +7"};

    /**
     * このﾀﾞｲｱﾛｸﾞのインスタンスを取得
     *
     * @return このﾀﾞｲｱﾛｸﾞのインスタンス
     */
    public static ConferenceInvitationPhoneCountryCodeSelectDialog newInstance() {
        ConferenceInvitationPhoneCountryCodeSelectDialog dlg = new ConferenceInvitationPhoneCountryCodeSelectDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The model fetched here is the source of the country list used in onStart.
        mContext = getActivity();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        mCountryCodeList = new ArrayList<> (Arrays.asList(c_list));
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.vrms5_dialog_conference_phone_country_code_select);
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
        Dlog.d(TAG, "onStart");

        setTitle(mContext.getString(R.string.vrms5_TELECONFERENCE_COUNTRY));

        // Looked up in onStart rather than onCreateView, so a new adapter is built from the
        // model's countryCode data on every start.
        mCCodeListView = (ListView) mView.findViewById(R.id.country_code_list);
        mAdapter = new CountryCodeAdapter(mContext,mConferenceModel.getV5CountryCode().countryCode);
        mCCodeListView.setAdapter(mAdapter);
        // 自国を選択状態にする
        mCCodeListView.setItemChecked(mConferenceModel.getV5CountryCode().selfCountryIndex, true);
        mCCodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a registered listener a tap does nothing. The item is cast to
                // V5CountryCode.CountryCode, so the adapter must hold that type.
                if (mLitener != null) {
                    mLitener.onCodeSelected((V5CountryCode.CountryCode) mCCodeListView.getAdapter().getItem(position));
                }
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Callback through which the owner receives the country the user picked.
     */
    public interface CountryCodeSelectListener {
        void onCodeSelected(V5CountryCode.CountryCode code);
    }

    private CountryCodeSelectListener mLitener;

    /**
     * The listener is read only when an entry is tapped, so it can be set before or after the
     * dialog is shown.
     */
    public void setListener(CountryCodeSelectListener listener) {
        mLitener = listener;
    }


}
