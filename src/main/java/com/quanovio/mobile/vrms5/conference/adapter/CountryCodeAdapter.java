package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5CountryCode;

import java.util.List;

/**
 * Country code list with a single-choice mark; each row shows the country name and its dialling
 * code, e.g. "Japan +81".
 */
public class CountryCodeAdapter extends ArrayAdapter<V5CountryCode.CountryCode> {

    public CountryCodeAdapter(Context con, List<V5CountryCode.CountryCode> listObj) {
        // The single-choice layout supplies the check mark. Which row is checked comes from the
        // list's choice mode, not from this adapter.
        super(con, android.R.layout.simple_list_item_single_choice, listObj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V5CountryCode.CountryCode item = getItem(position);
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Same form as the country text of the phone number input screen.
        view.setText(item.name + " +" + item.code);
        return view;
    }
}
