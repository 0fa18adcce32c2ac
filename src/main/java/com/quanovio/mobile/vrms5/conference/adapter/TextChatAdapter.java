/*
 * Feeds a chat list with TextChatItem messages. The user's own messages use the "me" layout and
 * everyone else's use the "other" layout. A single ViewHolder is shared by all rows: every getView
 * inflates a new row, points the holder's fields for that layout at its views and tags the row
 * with the holder. Message text views use this adapter as their long-click listener, which opens a
 * TextCopyDialog holding the pressed text.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.TextChatItem;
import com.quanovio.mobile.vrms5.conference.ui.dialog.TextCopyDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class TextChatAdapter extends BaseAdapter implements View.OnLongClickListener {
    private Context mContext;
    private ArrayList<TextChatItem> mMessages;

    private TextChatItem mMessageItem;
    private Activity mActivity;

    /**
     * Created once in the constructor and tagged onto every row. All rows therefore share one
     * object, and the last getView call decides what its fields point to.
     */
    private ViewHolder mHolder;

    public TextChatAdapter(Context c, ArrayList<TextChatItem> messages, Activity a) {
        mContext = c;
        mMessages = messages;
        mActivity = a;
        mHolder = new ViewHolder();
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of both layouts. Each call refreshes only the half that matches the layout
     * it just inflated.
     */
    private static class ViewHolder {
        View me_balloon;
        TextView me_message;
        TextView sendMeTime;

        View other_balloon;
        TextView sendYouTime;
        TextView sendUserName;
        TextView other_message;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        mMessageItem = (TextChatItem) getItem(position);

        // Both values stay 0, so the checks below always pass and every call inflates a new row
        // without using convertView.
        int mineCheck = 0;
        int otherCheck = 0;



        //自分の書き込みの場合とそれ以外でレイアウトを分ける。
        if (mMessageItem.isMine()) {
            if (mineCheck == 0) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.vrms5_listview_chat_item_me, parent, false);
                mHolder.me_message = (TextView) convertView.findViewById(R.id.me_message_text);
                // Links in the message text are not made clickable.
                mHolder.me_message.setLinksClickable(false);
                mHolder.sendMeTime = (TextView) convertView.findViewById(R.id.send_me_time);
                mHolder.me_balloon = convertView.findViewById(R.id.me_balloon);
                convertView.setTag(mHolder);
            }
        } else {
            if (otherCheck == 0) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.vrms5_listview_chat_item_auther, parent, false);
                mHolder.sendYouTime = (TextView) convertView.findViewById(R.id.send_other_time);
                mHolder.sendUserName = (TextView) convertView.findViewById(R.id.send_user_name);
                mHolder.other_message = (TextView) convertView.findViewById(R.id.others_message);
                mHolder.other_message.setLinksClickable(false);
                mHolder.other_balloon = convertView.findViewById(R.id.others_balloon);
                convertView.setTag(mHolder);
            }
        }

        // convertView was just assigned in one of the branches above, so this reads back the
        // shared holder.
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Status messages only lose the "me" text view's background and get the chat text color.
        // No text, time or listener is set for them.
        if (mMessageItem.isStatusMessage()) {
            mHolder.me_message.setBackgroundDrawable(null);
            mHolder.me_message.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorChat));
        } else if (mMessageItem.isMine()) {
            mHolder.me_message.setText(mMessageItem.getMessage());
            // The isH and isM values are zero-padded to two digits and joined by a colon, so 9 and
            // 5 become 09:05.
            mHolder.sendMeTime.setText(String.format("%02d", mMessageItem.isH()) + ":" + String.format("%02d", mMessageItem.isM()));
            mHolder.me_message.setOnLongClickListener(this);
            mHolder.me_message.setLinkTextColor(Color.WHITE);
        } else {
            mHolder.other_message.setText(mMessageItem.getMessage());
            mHolder.other_message.setOnLongClickListener(this);
            mHolder.sendYouTime.setText(String.format("%02d", mMessageItem.isH()) + ":" + String.format("%02d", mMessageItem.isM()));
            // Only rows from other people show a display name.
            mHolder.sendUserName.setText(mMessageItem.getDisplayname());
        }

        return convertView;
    }

    @Override
    public boolean onLongClick(View v) {
        Dlog.d("longclick","long");

        // The listener is attached only to TextViews, so this cast holds. The dialog receives the
        // current text as a String.
        Dialog mDialog = new TextCopyDialog(mActivity, ((TextView) v).getText().toString());

        mDialog.show();

        // Returning true consumes the long press, so no click handling follows it.
        return true;
    }

}
