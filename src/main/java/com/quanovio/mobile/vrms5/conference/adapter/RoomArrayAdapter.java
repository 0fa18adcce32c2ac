/*
 * Shows each RoomList as a row with the room name, its maximum participants and a current
 * participant count. When the static RoomListUpdate.updateroomList exists, the count comes from
 * it, but only if it holds the same room id at the same index. When that list is null, the count
 * comes from the item itself. getView sets the static item and count view first and then calls the
 * setPartichiPantListMin helpers, which write through those fields.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomList;
import com.quanovio.mobile.vrms5.conference.beans.httpData.RoomList.RoomListUpdate;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.List;

public class RoomArrayAdapter extends ArrayAdapter<RoomList> {

    private static final String TAG = RoomArrayAdapter.class.getName();
    private TextView mTitle = null;
    private TextView mparticipantListMaxTextView = null;
    private static TextView mparticipantListMinTextView = null;

    private static RoomList item = null;
    /**
     * Last position bound by getView, read through getPosition.
     */
    private static int mPosition = 0;
    /*
     *　ルームリスト
     */
    private List<RoomList> mRoomList;
    /*
     * インフレーター
     */
    private LayoutInflater mInflater;


    public RoomArrayAdapter(Context con, int resource, List<RoomList> listObj) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRoomList = listObj;

    }

    public static int getPosition() {
        return mPosition;
    }

    @Override
    public int getCount() {
        return mRoomList.size();
    }

    @Override
    public RoomList getItem(int position) {
        return mRoomList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        item = getItem(position);

        mPosition = position;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.vrms5_listview_room_item_layout, null);
        }

        if (item != null) {
            
            mTitle = (TextView) convertView.findViewById(R.id.room_title);
            mTitle.setText(item.getRoomName());
            mparticipantListMaxTextView = (TextView) convertView.findViewById(R.id.participant_list_max);
            mparticipantListMaxTextView.setText(String.valueOf(item.getParticipantListMax()));
            mparticipantListMinTextView = (TextView) convertView.findViewById(R.id.participant_list_min);

            // The update list is matched by index and then checked by room id. If the room at that
            // index differs, the count view is not written at all. Example: rows ordered A, B with
            // updates ordered B, A leave both counts unchanged.
            if(RoomListUpdate.updateroomList !=null) {
                try{
                    if(RoomListUpdate.updateroomList.get(position).getRoomId().equals(item.getRoomId())) {
                        setPartichiPantListMin(RoomListUpdate.updateroomList.get(position).getParticipantNum());
                    }
                }catch (IndexOutOfBoundsException ex) {
                    // An update list shorter than the room list throws here. The error is logged
                    // and the row keeps its previous count text.
                    Dlog.e(TAG, ex);
                }
            } else {
                // Without an update list the count comes from the item. A list that is present but
                // mismatched never reaches this branch.
                setPartichiPantListMin();
            }

        }

        return convertView;
    }

    /**
     * Reads the static item set by the latest getView, so it has to run right after that row is
     * bound.
     */
    public void setPartichiPantListMin() {
        mparticipantListMinTextView.setText(item.getParticipantNum());
    }

    public void setPartichiPantListMin(String pcount) {
        mparticipantListMinTextView.setText(pcount);
    }

}
