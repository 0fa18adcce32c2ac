/*
 * Fills the platform's two-line row for each phone book entry and inflates only when no recycled
 * row is given. The item's own isEnabled does two jobs: it picks the name colour in getView and
 * tells the list in isEnabled whether the row can be picked.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.PhoneBookItem;

import java.util.ArrayList;

/**
 * Phone book search result list; each row shows the contact's display name and company, and a
 * contact without phone numbers is greyed and cannot be selected.
 */
public class PhoneAdressSearchResultAdapter extends ArrayAdapter<PhoneBookItem> {

    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public PhoneAdressSearchResultAdapter(Context context, ArrayList<PhoneBookItem> object) {
        // Resource 0 is passed because getView inflates its own layout and never calls the base
        // getView.
        super(context, 0, object);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneBookItem item = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        TextView company = (TextView) convertView.findViewById(android.R.id.text2);

        name.setText(item.phoneBookDisplayName);
        // A null company is shown as empty text, so a recycled row never keeps an earlier
        // contact's company.
        company.setText(item.companyName != null ? item.companyName : "");
        // Both branches set a colour, so a recycled row that was greyed for a contact without
        // numbers comes back black for an enabled contact.
        if (item.isEnabled()) {
            name.setTextColor(Color.BLACK);
        } else {
            name.setTextColor(getContext().getResources().getColor(R.color.vrms5_textColorDisable));
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
