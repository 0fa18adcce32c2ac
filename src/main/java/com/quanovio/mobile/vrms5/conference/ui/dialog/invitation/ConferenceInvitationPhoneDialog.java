/*
 * Entry dialog for inviting by telephone, with three rows: enter a number, search the phone book,
 * and open the list of dial-in numbers. In onStart the rows are enabled or greyed out according to
 * the beginPermission flags of ConferenceModel, click listeners are attached, and fresh child
 * dialogs are created. Each row opens its child dialog through the activity's fragment manager.
 * Dismissing this dialog closes the number input and phone book search dialogs if they are
 * showing, and the search dialog in turn closes its detail dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.invitation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

/**
 * 電話番号画面
 */
public class ConferenceInvitationPhoneDialog extends ConferenceBaseDialog {
    private static final String TAG = "ConferenceInvitationPhoneDialog";

    // View
    public View mView;

    // ボタン
    private LinearLayout mPhoneNumInputLayout;
    // ボタン
    private LinearLayout mPhoneBookFindLayout;
    // ボタン
    private LinearLayout mPhoneNumListOpen;
    // Context
    private static Context mContext;
    //モデル
    private ConferenceModel mConferenceModel;
    // ダイアログ: 電話帳検索
    private ConferenceInvitationPhoneBookSearchDialog mConferenceInvitationPhoneBookSearchDialog;
    // ダイアログ: 発信ボタン用
    private ConferenceInvitationPhoneNumberInputDialog mConferenceInvitationPhoneNumberInputDialog;
    // ダイアログ: レガシーcallout
    private ConferenceInvitationLegacyCallOutDialog mCallOutDialog;

    // ダイアログ
    private ConferenceInvitationPhoneListDialog mConferenceInvitationPhoneListDialog;

    private TextView mToastText;

    private TextView mPhoneNumBerInputMessageText;

    private TextView mPhoneNumBerFindMessageText;

    private TextView mPhoneNumBerInputNotAvailableMessageText;

    private TextView mPhoneNumBerFindNotAvailableMessageText;

    /**
     * このﾀﾞｲｱﾛｸﾞのインスタンスを取得
     *
     * @return このﾀﾞｲｱﾛｸﾞのインスタンス
     */
    public static ConferenceInvitationPhoneDialog newInstance() {
        ConferenceInvitationPhoneDialog dlg = new ConferenceInvitationPhoneDialog();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The model read here supplies the permission flags checked in onStart.
        mContext = getActivity();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.vrms5_dialog_conference_phone_invitation);
        return mView;
    }

    @Override
    public void onStart() {
        Dlog.d(TAG, "onStart");
        super.onStart();

        // All the setup below runs on every start, so the views are looked up and the child
        // dialogs recreated each time.
        setTitle(mContext.getString(R.string.vrms5_INVITING_METHOD_TELECONFERENCE));

        mPhoneNumInputLayout = (LinearLayout) mView.findViewById(R.id.phone_number_imput);

        mPhoneBookFindLayout = (LinearLayout) mView.findViewById(R.id.phone_book_find);

        mPhoneNumBerInputMessageText = (TextView) mView.findViewById(R.id.phone_number_input_message);
        mPhoneNumBerInputNotAvailableMessageText = (TextView)mView.findViewById(R.id.phone_number_input_not_available_message);

        mPhoneNumBerFindMessageText = (TextView) mView.findViewById(R.id.phone_book_find_message);
        mPhoneNumBerFindNotAvailableMessageText = (TextView) mView.findViewById(R.id.phone_book_find_not_available_message);

        mPhoneNumListOpen = (LinearLayout) mView.findViewById(R.id.open_phone_num_list);



        // Without dial-out permission, both the number input and phone book rows are disabled,
        // their labels take the item value colour, and their not-available messages are shown.
        if(!mConferenceModel.beginPermission.isDialOut() )
        {
            mPhoneNumInputLayout.setClickable(false);
            mPhoneBookFindLayout.setClickable(false);
            mPhoneNumInputLayout.setEnabled(false);
            mPhoneBookFindLayout.setEnabled(false);
            mPhoneNumBerInputMessageText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
            mPhoneNumBerFindMessageText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
            mPhoneNumBerInputNotAvailableMessageText.setVisibility(View.VISIBLE);
            mPhoneNumBerFindNotAvailableMessageText.setVisibility(View.VISIBLE);
        }

        // The dial-in list row is disabled and its arrow hidden only when free, local and LoCall
        // dial-in are all off; any single one of them keeps it usable.
        if(!mConferenceModel.beginPermission.isDialInWithFreeDial() &&
                !mConferenceModel.beginPermission.isDialInWithLocalDial() &&
                !mConferenceModel.beginPermission.isDialInWithLoCallDial())
        {
            mPhoneNumListOpen.setClickable(false);
            mPhoneNumListOpen.setEnabled(false);
            ((TextView) mView.findViewById(R.id.open_phone_num_list_text))
                    .setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
            mView.findViewById(R.id.open_phone_num_list_image).setVisibility(View.GONE);
        }


        // The listeners only touch the child dialog fields when clicked, by which time the
        // assignments below have filled them in.
        setClickListener();
        // toast
        mToastText = (TextView) mView.findViewById(R.id.copy_past_toast);
        // インビテーション発信用
        mConferenceInvitationPhoneNumberInputDialog = ConferenceInvitationPhoneNumberInputDialog.newInstance();
        // 電話帳検索ダイアログ
        mConferenceInvitationPhoneBookSearchDialog = ConferenceInvitationPhoneBookSearchDialog.newInstance();

        // リストダイアログの準備
        mConferenceInvitationPhoneListDialog = ConferenceInvitationPhoneListDialog.newInstance();
    }

    /**
     * クリックリスナを設定
     */
    private void setClickListener() {
        //電話番号入力画面を開く
        mPhoneNumInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // クリックの連打を防ぐ
                if (Utils.isClickEvent()) {
                    // Shows the number input instance created in the most recent onStart, under a
                    // fixed fragment tag.
                    mConferenceInvitationPhoneNumberInputDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationPhoneNumberInputDialog");
                }
            }
        });
        //電話帳検索画面を開く
        mPhoneBookFindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // クリックの連打を防ぐ
                if (Utils.isClickEvent()) {
                    // Opens the phone book search, which starts loading the phone book as soon as
                    // its view is created.
                    mConferenceInvitationPhoneBookSearchDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationPhoneBookSearchDialog");
                }
            }
        });


        // 電話番号一覧画面を開く
        mPhoneNumListOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // クリックの連打を防ぐ
                if (Utils.isClickEvent()) {
                    // The list dialog needs its URL before show; a null tele URL from the
                    // application is passed on as an empty string.
                    ApplicationJni app = (ApplicationJni) mContext
                            .getApplicationContext();
                    mConferenceInvitationPhoneListDialog.setUrl(app.getTeleUrl() != null ? app
                            .getTeleUrl() : "");
                    mConferenceInvitationPhoneListDialog.show(getActivity().getSupportFragmentManager(),
                            "ConferenceInvitationPhoneListDialog");

                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Dlog.d(TAG, "onDismiss");

        // Only the number input and phone book search dialogs are closed here; the phone number
        // list dialog is not checked.
        if (mConferenceInvitationPhoneNumberInputDialog.getDialog() != null &&
                mConferenceInvitationPhoneNumberInputDialog.getDialog().isShowing()) {
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationPhoneNumberInputDialog.dismiss();
        } else {
            Dlog.d(TAG, "onDismiss_null or close");
        }
        if (mConferenceInvitationPhoneBookSearchDialog.getDialog() != null &&
                mConferenceInvitationPhoneBookSearchDialog.getDialog().isShowing()) {
            Dlog.d(TAG, "onDismiss_close");
            mConferenceInvitationPhoneBookSearchDialog.dismiss();
        } else {
            Dlog.d(TAG, "onDismiss_null or close");
        }
    }


}
