/*
 * Shows participant names in one-line rows and makes either every row selectable or none of them,
 * following the public isKickEnable flag rather than anything stored in the items.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.beans.uidata.ParticipantsListItem;

import java.util.List;

/**
 * Participant list adapter; each row shows the user name, and rows can be tapped (to kick) only
 * while isKickEnable is set.
 */
public class ParticipantsListDialogArrayAdapter extends ArrayAdapter<ParticipantsListItem> {

    /**
     * 強制退出権限。呼び出し側がアダプター生成後に設定する。
     */
    public boolean isKickEnable;

    /**
     * The resource argument is ignored; rows always use the platform's one-line layout.
     */
    public ParticipantsListDialogArrayAdapter(Context con, int resource, List<ParticipantsListItem> listObj) {
        super(con, android.R.layout.simple_list_item_1, listObj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).mUserName);
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Both checks read isKickEnable on each call, so the list sees a change the next time it
        // asks; no per-item state is consulted.
        return isKickEnable;
    }

    @Override
    public boolean isEnabled(int position) {
        return isKickEnable;
    }
}
