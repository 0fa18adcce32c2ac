/*
 * Binds a list of PhoneNumber entries to rows that show the number and a localized label for its
 * contacts type. The constructor hands the same list to ArrayAdapter and keeps it, so the base
 * adapter's count and this getItem read one list object. getView reuses a recycled row when it is
 * given one and otherwise inflates the row layout. It then fills both text views only for the
 * home, mobile and work phone types.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneNumber;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class PhoneBookNumberAdapter extends ArrayAdapter<PhoneNumber> {

    private static final String TAG = "PhoneAdressSearchResultAdapter";

    private Context mContext = null;
    private static PhoneNumber mData;
    private TextView mPhoneNumberText;
    private TextView getPhoneNumberTypeText;
    private static View mView;
    private LayoutInflater mInflater;
    ArrayList<PhoneNumber> dataList;

    public PhoneBookNumberAdapter(Context context, ArrayList<PhoneNumber> object) {
        super(context, 0, object);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getItem reads this reference directly. Changes made to the caller's list are seen here
        // without copying.
        dataList = object;
    }

    @Override
    public PhoneNumber getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is clickable, whatever its phone type or content.
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        mView = convertView;
        mData = getItem(position);

        // A recycled row already holds both text views, so the layout is inflated only for a fresh
        // row. Passing false keeps the new row detached until the ListView adds it itself.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vrms5_listview_phone_book_numbers_item, parent, false);
        }
        mPhoneNumberText = (TextView) convertView.findViewById(R.id.phone_book_number);
        getPhoneNumberTypeText = (TextView) convertView.findViewById(R.id.phone_book_number_type);

        if (mData != null) {
            // Any type other than home, mobile or work matches no case. For those types neither
            // text view is written, so the row shows whatever text it already held.
            switch (mData.type) {
                case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                    Dlog.d(TAG, "TYPE_HOME");
                    mPhoneNumberText.setText(mData.number);
                    getPhoneNumberTypeText.setText(mContext.getString(R.string.vrms5_INVITE_ADDRESS_BOOK_HOME));
                    break;
                case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                    Dlog.d(TAG, "TYPE_MOBILE");
                    mPhoneNumberText.setText(mData.number);
                    getPhoneNumberTypeText.setText(mContext.getString(R.string.vrms5_INVITE_ADDRESS_BOOK_MOBILE));
                    break;
                case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                    Dlog.d(TAG, "TYPE_WORK");
                    mPhoneNumberText.setText(mData.number);
                    getPhoneNumberTypeText.setText(mContext.getString(R.string.vrms5_INVITE_ADDRESS_BOOK_WORK));
                    break;
            }
        }

        return convertView;

    }


}
