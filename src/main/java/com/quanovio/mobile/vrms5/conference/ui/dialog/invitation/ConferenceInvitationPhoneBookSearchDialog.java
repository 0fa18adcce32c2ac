/*
 * Lets the user search the device phone book and open an entry's details. onCreateView shows the
 * loading area, registers this dialog as the listener of PhoneAdressBookHelper and starts the
 * load. onResult then stores the full list, hides the loading area and fills the list view.
 * onStart attaches a text watcher, which filters that stored list by display name into a reused
 * buffer, and an item listener, which opens a single shared detail dialog. Dismissing this dialog
 * also closes the detail dialog if it is still showing.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.PhoneAdressSearchResultAdapter;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneBookItem;
import com.quanovio.mobile.vrms5.conference.model.sqlite.PhoneAdressBookHelper;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

/**
 * 電話帳検索画面
 */
public class ConferenceInvitationPhoneBookSearchDialog extends
        ConferenceBaseDialog implements PhoneAdressBookHelper.PhoneBookResultListener {
    /**
     * mPhoneAdressListView and mContext are static, so every instance of this dialog shares the
     * values set by the one created most recently.
     */
    private static final String TAG = "ConferenceInvitationPhoneBookSearchDialog";
    //context
    private static Context mContext;
    // View
    public View mView;
    //モデル
    private ConferenceModel mConferenceModel = null;
    // リスト
    public static ListView mPhoneAdressListView;
    // 画像
    private ImageView mSearchImage;
    // 画像キャンセル
    private ImageView mSearchCancel;
    // タイトル用
    private TextView mTitleText;
    // 検索用
    private EditText mEditText;
    // 検索した後、表示されるアダプター
    private PhoneAdressSearchResultAdapter mAdapter;
    //オブジェクト
    private ArrayList<PhoneBookItem> mPhoneBookList, mtempPhoneBookList;
    // Toolbar
    private Toolbar mToolBar;
    //電話帳を表示
    PhoneAdressBookHelper phonebook;
    // アドレス帳用
    ConferenceInvitationPhoneBookDetailDialog mConferenceInvitationPhoneBookDetailDialog;
    // アドレス帳が空の時に表示する
    private TextView mEmptyText;
    // 電話帳読み込み中フラグ
    private boolean isLoadFlag;
    // ローディングエリア
    private LinearLayout mLineaarLayout;

    /**
     * このﾀﾞｲｱﾛｸﾞのインスタンスを取得
     *
     * @return このﾀﾞｲｱﾛｸﾞのインスタンス
     */
    public static ConferenceInvitationPhoneBookSearchDialog newInstance() {
        ConferenceInvitationPhoneBookSearchDialog dlg = new ConferenceInvitationPhoneBookSearchDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Everything set up here is used later by the listeners that onCreateView and onStart
        // attach.
        mContext = getActivity();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        // One detail dialog instance is reused for every tapped entry; the isAdded check in the
        // item listener keeps it from being shown twice.
        mConferenceInvitationPhoneBookDetailDialog = ConferenceInvitationPhoneBookDetailDialog.newInstance();
        // The filter buffer is allocated once and cleared on every text change; the adapter built
        // from it holds this same list.
        mtempPhoneBookList = new ArrayList<PhoneBookItem>();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setContentView must come before any findViewById, and setTitle reads mView, so this
        // assignment has to stay first.
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.vrms5_dialog_conference_phone_adress_book_search);
        setTitle();
        mPhoneAdressListView = (ListView) mView.findViewById(R.id.number_list);
        mEditText = (EditText) mView.findViewById(R.id.adresslistsearchedit);
        mEmptyText = (TextView) mView.findViewById(R.id.phone_number_empty);
        mSearchImage = (ImageView) mView.findViewById(R.id.search_image_view);
        mSearchCancel = (ImageView) mView.findViewById(R.id.search_cancel_image_view);
        mLineaarLayout = (LinearLayout) mView.findViewById(R.id.loading_area);
        // The search field opens only after loading has finished (isLoadFlag false); it then
        // replaces the icon and title, and the keyboard is shown on the focused field.
        mSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLoadFlag) {
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(mEditText, 0);
                    mSearchImage.setVisibility(View.GONE);
                    mTitleText.setVisibility(View.GONE);
                    mToolBar.setTitle("");
                }
            }
        });
        mSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and hides this cancel icon.
                mEditText.setText("");
            }
        });
        // 電話帳に呼び出し
        phonebook = new PhoneAdressBookHelper(mContext);
        // The listener is registered before the load starts so the result reaches onResult;
        // isLoadFlag blocks the search icon until then.
        phonebook.setListener(this);
        mLineaarLayout.setVisibility(View.VISIBLE);
        isLoadFlag  = true;
        phonebook.getPhoneBookAdress("");

        return mView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Each onStart adds another text watcher and replaces the item click listener.
        Dlog.d(TAG, "onStart");
        super.onStart();
        //テキストwatcher
        setTextWatcher();
        mPhoneAdressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter is currently set, so while a filter is
                // active the position indexes the filtered list, not the full one.
                PhoneBookItem item = (PhoneBookItem) mPhoneAdressListView.getAdapter().getItem(position);
                if (mConferenceInvitationPhoneBookDetailDialog.isAdded()) {
                    return;
                }

                mConferenceInvitationPhoneBookDetailDialog.show(getActivity().getSupportFragmentManager(),
                        "ConferenceInvitationPhoneBookDetailDialog", item);
                // Running the pending transaction at once makes isAdded true immediately, so a
                // quick second tap returns early instead of showing the dialog again.
                getActivity().getSupportFragmentManager().executePendingTransactions();
                Dlog.d(TAG, item.phoneBookDisplayName);
            }
        });
    }

    /**
     * dialog tittle
     */
    public void setTitle() {
        // The base dialog's toolbar is hidden and this layout's own toolbar is used instead; its
        // back icon dismisses the dialog.
        setToolBarVisivility(View.GONE);
        mToolBar = (Toolbar) mView.findViewById(R.id.adressSearc_toolbar);
        mToolBar.setNavigationIcon(R.drawable.vrms5_btn_back_gray);
        mTitleText = (TextView) mView.findViewById(R.id.title_text);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 検索用class
     */
    private void setTextWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Matching uses a case-sensitive String.contains on the display name, and entries
                // with a null name are skipped. For example, "an" matches "Tanaka" but not "Anna".
                String text = mEditText.getText().toString();
                mtempPhoneBookList.clear();

                if (text.equals("")) {
                    Dlog.d(TAG, "afterTextChanged_empty" + text);
                    mAdapter = new PhoneAdressSearchResultAdapter(mContext,
                            mPhoneBookList);
                    mSearchCancel.setVisibility(View.INVISIBLE);
                } else {
                    Dlog.d(TAG, "afterTextChanged_not_empty:" + text);
                    // If the phone book has not loaded yet, the method returns with the list view
                    // unchanged. The buffer has already been cleared at this point.
                    if(mPhoneBookList == null){
                        return;
                    }
                    for (PhoneBookItem phoneBookItem : mPhoneBookList) {
                        if (phoneBookItem.phoneBookDisplayName != null &&
                                phoneBookItem.phoneBookDisplayName.contains(text))
                            mtempPhoneBookList.add(phoneBookItem);
                    }
                    mAdapter = new PhoneAdressSearchResultAdapter(mContext,
                            mtempPhoneBookList);
                    mSearchCancel.setVisibility(View.VISIBLE);
                }
                // A new adapter is built and set on every text change.
                mPhoneAdressListView.setAdapter(mAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Dlog.d(TAG, "onDismiss");
        // Closes the detail dialog so it does not stay on screen after the search dialog it was
        // opened from.
        if (mConferenceInvitationPhoneBookDetailDialog.getDialog() != null &&
                mConferenceInvitationPhoneBookDetailDialog.getDialog().isShowing()) {
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationPhoneBookDetailDialog.dismiss();
        } else {
            Dlog.d(TAG, "onDismiss_null or close");
        }
    }

    @Override
    public void onResult(ArrayList<PhoneBookItem> phoneBookInfoList) {
        // Clears the loading flag so the search icon works, and keeps the full list as the source
        // for every later filter. The empty-list message is only ever made visible here.
        isLoadFlag  = false;
        mPhoneBookList = phoneBookInfoList;
        mLineaarLayout.setVisibility(View.GONE);
        if (phoneBookInfoList.size() == 0){
            mEmptyText.setVisibility(View.VISIBLE);
        }
        mAdapter = new PhoneAdressSearchResultAdapter(mContext, phoneBookInfoList);
        mPhoneAdressListView.setAdapter(mAdapter);
    }
}
