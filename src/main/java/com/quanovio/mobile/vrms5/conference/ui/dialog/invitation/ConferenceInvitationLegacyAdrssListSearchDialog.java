/*
 * Lists the stored video addresses, lets the user filter them by typing, and opens a call dialog
 * for a tapped row. onCreateDialog fetches the ConferenceModel singleton. onCreateView registers
 * this dialog as the model's video address listener, builds its own toolbar and search controls,
 * and creates one reusable call dialog. On the first start, onStart asks the application for the
 * address list and shows a progress dialog. The model then calls onVideoAdress, which closes the
 * progress dialog and shows the full list. A text watcher narrows the list by substring, and a row
 * tap hands its name, address, lowercased protocol and SIP user name to the call dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.LegacyAdressSearchResultAdapter;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.ui.progress.ProgressDialogCreate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

/**
 * AdrssListSearchDialog.
 *
 */
public class ConferenceInvitationLegacyAdrssListSearchDialog extends ConferenceBaseDialog implements
        ConferenceModel.ConferenceVideoAdressListener {
    public View mView;
    /**
     * Static, so it is shared by every instance and set by whichever dialog ran onCreateDialog
     * last.
     */
    private static Context mContext;
    private static final String TAG = "ConferenceInvitationLegacyAdrssListSearchDialog";
    /**
     * Public and static, so it is shared across instances; each onCreateView reassigns it to the
     * current layout's list.
     */
    public static ListView mPhoneAdressListView;
    private Toolbar mToolBar;
    private TextView mTitleText;
    private EditText mEditText;
    private ImageView mSearchImage;
    private ImageView mSearchCancel;
    private LegacyAdressSearchResultAdapter mAdapter;
    /**
     * Becomes true in onPause and false again in onDestroy, so onStart requests the list only on a
     * fresh instance and not when returning from the background.
     */
    private boolean backgroundFlag;
    /**
     * Holds the filter results; it is cleared and refilled on every text change and backs the
     * adapter while a search term is set.
     */
    ArrayList<V5VideoAddress> mLegacySearchAdressList;
    /**
     * One instance serves every row tap and is closed from onDismiss.
     */
    private ConferenceInvitationLegacyAdressCallDialog mConferenceInvitationLegacyAdressCallDialog;
    private ConferenceModel mConferenceModel = null;
    private ApplicationJni mApp;

    /**
     * Instantiates a new adrss list search dialog.
     */
    public ConferenceInvitationLegacyAdrssListSearchDialog() {
    }

    /**
     * New instance.
     *
     * @return the adrss list search dialog
     */
    public static ConferenceInvitationLegacyAdrssListSearchDialog newInstance() {
        ConferenceInvitationLegacyAdrssListSearchDialog dlg = new ConferenceInvitationLegacyAdrssListSearchDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);

        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // The model must be set here because onCreateView registers the listener on it.
        mConferenceModel = ConferenceModel.getInstance(mContext); // モデル参照
        mLegacySearchAdressList = new ArrayList<V5VideoAddress>();
        return super.onCreateDialog(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        // Registration lets the model deliver results to onVideoAdress; onDestroyView removes it
        // again.
        mConferenceModel.setVideoAdressLisner(this);
        mApp = (ApplicationJni) mContext.getApplicationContext();
        setContentView(R.layout.vrms5_dialog_conference_phone_adress_book_search);
        setTitle();
        mPhoneAdressListView = (ListView) mView.findViewById(R.id.number_list);
        mEditText = (EditText) mView.findViewById(R.id.adresslistsearchedit);
        Dlog.d(TAG, mEditText.getText().toString());
        mSearchImage = (ImageView) mView.findViewById(R.id.search_image_view);
        mSearchCancel = (ImageView) mView.findViewById(R.id.search_cancel_image_view);
        // A new call dialog is made for each created view, so it never carries state from an
        // earlier view.
        mConferenceInvitationLegacyAdressCallDialog = ConferenceInvitationLegacyAdressCallDialog.newInstance();
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 再度Viewにフォーカスが当たるようにします。
                mEditText.setVisibility(View.VISIBLE);
                mEditText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mEditText, 0);
                mSearchImage.setVisibility(View.GONE);
                mTitleText.setVisibility(View.GONE);
                // Once the search field opens, the toolbar title and title text are hidden so the
                // field takes their place.
                mToolBar.setTitle("");

            }
        });
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which restores the full model list and
                // hides this cancel icon.
                mEditText.setText("");
            }
        });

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
        // Trace: first start with the flag false requests the list, a pause sets it to true, and
        // the next start skips the request and keeps the current list.
        if (!backgroundFlag) {
            // The result comes back through onVideoAdress, which also closes the progress dialog
            // shown next.
            mApp.getVideoAddressListRequest("address_id", "asc");
            ProgressDialogCreate.progressDialogCreateShow(mContext);
            backgroundFlag = false;

        }
        setTextWatcher();

        mPhoneAdressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                V5VideoAddress item = (V5VideoAddress) mPhoneAdressListView.getAdapter().getItem(position);
                // Returns early while the shared call dialog is still added, so a second tap
                // cannot show the same fragment twice.
                if (mConferenceInvitationLegacyAdressCallDialog.isAdded()) {
                    return;
                }
                String type;
                // Only an exact "H323" protocol is sent as "h323" with an empty SIP user name.
                // Every other protocol is sent as "sip" with the row's sipUserName.
                if (item.protocol.equals("H323")) {
                    type = "H323".toLowerCase();
                    mConferenceInvitationLegacyAdressCallDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationLegacyAdressCallDialog", item.name, item.ipAddress, type, "");
                } else {
                    type = "SIP".toLowerCase();
                    mConferenceInvitationLegacyAdressCallDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationLegacyAdressCallDialog", item.name, item.ipAddress, type, item.sipUserName);

                }
                // Runs the show transaction now, so isAdded already reports true for the next tap.
                getActivity().getSupportFragmentManager().executePendingTransactions();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Dlog.d(TAG, "onPause");
        backgroundFlag = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dlog.d(TAG, "onDestroy");
        mLegacySearchAdressList.clear();
        backgroundFlag = false;
    }

    public void setTitle() {
        // Hides the base dialog's toolbar and uses the toolbar from this layout instead.
        setToolBarVisivility(View.GONE);
        mToolBar = (Toolbar) mView.findViewById(R.id.adressSearc_toolbar);
        mToolBar.setNavigationIcon(R.drawable.vrms5_btn_back_gray);
        mTitleText = (TextView) mView.findViewById(R.id.title_text);
        mTitleText.setText(mContext.getString(R.string.vrms5_INVITE_ADDRESS_BOOK2));
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back icon closes the dialog, which also triggers onDismiss.
                dismiss();
            }
        });
    }

    /**
     * setTextWatcher.
     */
    private void setTextWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Dlog.d(TAG, "afterTextChanged");
                String text = mEditText.getText().toString();
                mLegacySearchAdressList.clear();
                // An empty field shows the model's whole list directly rather than the filter
                // list.
                if (text.equals("")) {
                    Dlog.d(TAG, "afterTextChanged_empty" + text);
                    mSearchCancel.setVisibility(View.INVISIBLE);
                    mAdapter = new LegacyAdressSearchResultAdapter(mContext, mConferenceModel.getV5VideoAdress());
                } else {
                    Dlog.d(TAG, "afterTextChanged_not_empty:" + text);
                    for (V5VideoAddress la : mConferenceModel.getV5VideoAdress()) {
                        if (la.name.contains(text) || la.ipAddress.contains(text)) {
                            mLegacySearchAdressList.add(la);
                            mAdapter = new LegacyAdressSearchResultAdapter(mContext, mLegacySearchAdressList);
                        } else {
                            mAdapter = new LegacyAdressSearchResultAdapter(mContext, mLegacySearchAdressList);
                        }
                    }

                    mSearchCancel.setVisibility(View.VISIBLE);

                }

                // The adapter is replaced on every change instead of being notified, so the list
                // always shows the list held by the newest adapter.
                mPhoneAdressListView.setAdapter(mAdapter);
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Dlog.d(TAG, "onDismiss");

        // Closes the call dialog only when its Dialog exists and is showing, so it does not stay
        // open after this list is gone.
        if ((mConferenceInvitationLegacyAdressCallDialog.getDialog() != null)
                && mConferenceInvitationLegacyAdressCallDialog.getDialog().isShowing()) {
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationLegacyAdressCallDialog.dismiss();
        } else {
            Dlog.d(TAG, "onDismiss_null or close");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the model so onVideoAdress is not called once the list view is
        // destroyed.
        mConferenceModel.removeVideoAdressLisner();

    }

    @Override
    public void onVideoAdress() {
        // Shows the full model list whatever is typed in the search field, since the filter runs
        // only on text changes.
        ProgressDialogCreate.progressDialogClose();
        mAdapter = new LegacyAdressSearchResultAdapter(mContext, mConferenceModel.getV5VideoAdress());
        mPhoneAdressListView.setAdapter(mAdapter);
    }
}
