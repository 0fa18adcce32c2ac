/*
 * Builds each row from the platform's one-line list layout: the base adapter inflates or recycles
 * the TextView, then getView replaces its text and sets its colour from the item's mEnable flag,
 * the same flag isEnabled reports to the list.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.CameraListItem;

import java.util.List;

/**
 * Camera choice list; each row shows the camera name, and disabled items are greyed and cannot be
 * selected.
 */
public class CameraSwitchDialogArrayAdapter extends ArrayAdapter<CameraListItem> {

    public CameraSwitchDialogArrayAdapter(Context con, List<CameraListItem> listObj) {
        super(con, android.R.layout.simple_list_item_1, listObj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraListItem item = getItem(position);
        // On its own, the base class would fill the row with the item's toString text, so the
        // camera name is written over it on the next line.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(item.mCameraName);
        // Both branches set a colour, so a recycled row that was greyed for an earlier item comes
        // back black when its new item is enabled.
        if (item.mEnable) {
            view.setTextColor(Color.BLACK);
        } else {
            view.setTextColor(getContext().getResources().getColor(R.color.vrms5_textColorDisable));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).mEnable;
    }
}
