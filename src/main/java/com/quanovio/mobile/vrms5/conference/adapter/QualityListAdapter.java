/*
 * Lists QualityListItem rows, each with a zone title and a zone label. The title is grayed when
 * the item is disabled. Rows whose item is disabled also take no taps, because isEnabled defers to
 * the item. Only the first two positions get zone text: position 0 shows the up string and
 * position 1 the down string, both static on QualityListItem.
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
import com.quanovio.mobile.vrms5.conference.beans.uidata.QualityListItem;

import java.util.List;

public class QualityListAdapter extends ArrayAdapter<QualityListItem> {

    private TextView mTitle = null;
    private TextView zone = null;
    private QualityListItem item = null;

    private boolean isEnable;
    /*
     *　品質リスト
     */
    private List<QualityListItem> mRoomList;
    /*
     * インフレーター
     */
    private LayoutInflater mInflater;


    public QualityListAdapter(Context con, int resource, List<QualityListItem> listObj) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRoomList = listObj;
    }

    @Override
    public int getCount() {
        return mRoomList.size();
    }

    @Override
    public QualityListItem getItem(int position) {
        return mRoomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item, mTitle and zone are instance fields overwritten on every call. The zone helpers
        // read zone, so they must run after it has been looked up for this row.
        item = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vrms5_listview_quality_list_item_layout, null);
        }

        if (item != null) {

            mTitle = (TextView) convertView.findViewById(R.id.zone_title);
            mTitle.setText(item.zoneTitle);

            // Both branches set a color, so a recycled row never keeps the disabled color from an
            // earlier item.
            if (!item.isEnabled()) {
                mTitle.setTextColor(getContext().getResources().getColor(R.color.vrms5_textColorDisable));
            } else {
                mTitle.setTextColor(Color.BLACK);
            }
            zone = (TextView) convertView.findViewById(R.id.zone);


            // Positions 2 and above set no zone text and keep whatever the view already holds.
            if (position == 0) {
                setUpZoneText();
            } else if (position == 1) {
                setDownZoneText();
            }
        }

        return convertView;
    }

    /**
     * Writes to the zone view found by the latest getView call.
     */
    public void setUpZoneText() {
        zone.setText(QualityListItem.zoneUPText);
    }

    public void setDownZoneText() {
        zone.setText(QualityListItem.zoneDOWNText);
    }

    @Override
    public boolean isEnabled(int position) {
        // Mirrors the item's own flag, so the list ignores taps on disabled rows.
        return getItem(position).isEnabled();
    }


}
