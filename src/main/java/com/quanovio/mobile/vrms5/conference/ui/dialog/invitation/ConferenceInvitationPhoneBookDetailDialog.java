/*
 * Shows one phone book entry, its display name, its company and its list of numbers. Tapping a
 * number opens a phone-number input dialog filled with the entry's name and that number. The entry
 * arrives through the three-argument show, which stores it after calling super.show. The fragment
 * transaction from show runs later, so the item is already set when onCreateView and onStart read
 * it. If no item was given, the dialog appears without data or listeners. Dismissing this dialog
 * also closes the input dialog if it is showing.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.PhoneBookNumberAdapter;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneBookItem;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneNumber;
import com.quanovio.mobile.vrms5.conference.model.sqlite.PhoneAdressBookHelper;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class ConferenceInvitationPhoneBookDetailDialog extends
        ConferenceBaseDialog {
    private static final String TAG = "ConferenceInvitationPhoneBookDetailDialog";
    /**
     * Static, so all instances share it, and each onCreateDialog replaces it.
     */
    private static Context mContext;
    private ArrayList<PhoneNumber> mNumberList;
    private PhoneBookNumberAdapter mAdapter;
    private ListView mNumberListView;
    private View mView;
    /**
     * Set only by the three-argument show; both onCreateView and onStart skip their item work
     * while it is null.
     */
    PhoneBookItem mItem;
    private TextView mNameText;
    private TextView mCompanyName;
    private String mId = "";
    private String mName = "";
    private ConferenceModel mConferenceModel = null;
    private ConferenceInvitationPhoneNumberInputDialog mConferenceInvitationPhoneNumberInputDialog;

    PhoneAdressBookHelper phonebook;

    public static ConferenceInvitationPhoneBookDetailDialog newInstance() {
        ConferenceInvitationPhoneBookDetailDialog dlg = new ConferenceInvitationPhoneBookDetailDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        mNumberList = new ArrayList<PhoneNumber>();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        // Created once per dialog creation and reused for every number tapped.
        mConferenceInvitationPhoneNumberInputDialog = ConferenceInvitationPhoneNumberInputDialog
                .newInstance();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // The title is set here and again in onStart, from the same item.
        if (mItem != null) {
            setTitle(mItem.phoneBookDisplayName);
        }
        setContentView(R.layout.vrms5_dialog_conference_phone_book_detail);
        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();
        if (mItem != null) {
            setTitle(mItem.phoneBookDisplayName);
            mNumberListView = (ListView) mView.findViewById(R.id.number_list);

            mNameText = (TextView) mView.findViewById(R.id.phone_book_name);
            mCompanyName = (TextView) mView
                    .findViewById(R.id.phone_book_campany_name);
            mNameText.setText(mItem.phoneBookDisplayName);
            mCompanyName.setText(mItem.companyName);

            // The adapter is built directly over the entry's number list.
            mAdapter = new PhoneBookNumberAdapter(mContext, mItem.phoneBookNumBars);
            mNumberListView.setAdapter(mAdapter);
            mNumberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PhoneNumber item = (PhoneNumber) mNumberListView.getAdapter().getItem(position);
                    // This guard, together with executePendingTransactions below, blocks a second
                    // quick tap from showing the same fragment twice. The forced commit marks the
                    // fragment as added at once, so the next tap returns here.
                    if (mConferenceInvitationPhoneNumberInputDialog.isAdded()) {
                        return;
                    }
                    mConferenceInvitationPhoneNumberInputDialog.setPhoneNumberInfo(mItem.phoneBookDisplayName,
                            item.number);
                    mConferenceInvitationPhoneNumberInputDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationPhoneNumberInputDialog");
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * show only commits a transaction, so assigning the item after super.show still happens before
     * the lifecycle callbacks that read it.
     */
    public void show(FragmentManager manager, String tag, PhoneBookItem item) {
        super.show(manager, tag);
        mItem = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the input dialog only if it was created and is still showing; otherwise the call
        // is just logged.
        super.onDismiss(dialog);
        Dlog.d(TAG, "onDismiss");
        if ((mConferenceInvitationPhoneNumberInputDialog.getDialog() != null && mConferenceInvitationPhoneNumberInputDialog
                .getDialog().isShowing())) {
            // ダイアログが生成されていて、表示中の場合のみ、非表示にできる。
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationPhoneNumberInputDialog.dismiss();
        } else {
            // ダイアログが生成されていないか、非表示の場合
            Dlog.d(TAG, "onDismiss_null or close");
        }
    }


}
