/*
 * Fills the platform's two-line list row for each video address and inflates only when the list
 * offers no recycled view. Whatever the row held before, its name, address and protocol icon are
 * all rewritten on every call. The icon shown left of the name comes from the address's protocol
 * string.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.V5VideoAddress;

import java.util.ArrayList;

/**
 * TV conference device address list; each row shows the protocol icon, the device name and its
 * address.
 */
public class LegacyAdressSearchResultAdapter extends ArrayAdapter<V5VideoAddress> {

    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public LegacyAdressSearchResultAdapter(Context context, ArrayList<V5VideoAddress> object) {
        // Resource 0 is passed because getView inflates its own layout and never calls the base
        // getView, which would need a real resource.
        super(context, 0, object);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V5VideoAddress item = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        TextView address = (TextView) convertView.findViewById(android.R.id.text2);

        name.setText(item.name);
        address.setText(item.ipAddress);
        // As in the search dialog, any protocol other than H323 is treated as SIP.
        if (item.protocol.equals("H323")) {
            name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vrms5_icon_h323, 0, 0, 0);
        } else {
            // Both branches set the drawable, so a recycled row never keeps the icon of the item
            // it showed before.
            name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vrms5_icon_sip, 0, 0, 0);
        }

        return convertView;
    }
}
