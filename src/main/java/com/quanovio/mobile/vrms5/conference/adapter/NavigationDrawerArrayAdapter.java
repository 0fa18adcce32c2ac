/*
 * Builds the drawer rows in code, with no layout file. getItemViewType splits separator items from
 * normal ones, so the list recycles each kind only into its own kind. Separators become a thin
 * coloured View, and normal rows a horizontal LinearLayout of title and badge whose views are kept
 * in a ViewHolder tag. The unread count lives in the static NavigationDrawerListItem.mCounter, and
 * getView resets it whenever FragmentSwitchStateModel reports the chat as open, so drawing the
 * chat row has that side effect.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.FragmentSwitchStateModel;
import com.quanovio.mobile.vrms5.conference.beans.uidata.NavigationDrawerListItem;

import java.util.ArrayList;

/**
 * Navigation drawer list adapter. A row shows the item's icon and title, a disabled item is greyed
 * and cannot be selected, an item titled "-" is drawn as a separator line, and the text chat row
 * carries the unread message count.
 */
public class NavigationDrawerArrayAdapter extends ArrayAdapter<NavigationDrawerListItem> {

    /**
     * Compared with SEPARATOR_TITLE.equals(title), so an item whose mTitle is null is treated as a
     * normal row rather than throwing.
     */
    private static final String SEPARATOR_TITLE = "-";
    /**
     * mIndex of the text chat row, the row that shows NavigationDrawerListItem.mCounter.
     */
    private static final int CHAT_INDEX = 2;

    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1, or
     * the list's view recycler rejects them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;

    private Context mContext;

    public NavigationDrawerArrayAdapter(Context context, ArrayList<NavigationDrawerListItem> object) {
        super(context, 0, object);
        mContext = context;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, a separator View is never handed back as convertView for a normal row,
        // where the ViewHolder cast of its tag would fail, and the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return SEPARATOR_TITLE.equals(getItem(position).mTitle) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each position, since any item may have mEnabled
        // off.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).mEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationDrawerListItem item = getItem(position);
        // density converts dp to pixels: at density 3, the 48dp minimum height becomes 144 px and
        // the 16dp padding 48 px.
        float density = mContext.getResources().getDisplayMetrics().density;

        if (getItemViewType(position) == TYPE_SEPARATOR) {
            if (convertView == null) {
                convertView = new View(mContext);
                // The line is (int) density pixels high, i.e. 1dp rounded down; at density 1.5 it
                // is 1 px, and at 2.75 it is 2 px.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) density));
                // Size and colour are set only when the view is created; a recycled separator is
                // returned as it is, which works because every separator looks the same.
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.vrms5_textColorDisable));
            }
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null) {
            // アイコン付きタイトルと未読数の1行
            int padding = (int) (16 * density);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight((int) (48 * density));
            row.setPadding(padding, 0, padding, 0);

            holder = new ViewHolder();
            holder.title = new TextView(mContext);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.title.setGravity(Gravity.CENTER_VERTICAL);
            holder.title.setCompoundDrawablePadding(padding);
            // Width 0 with weight 1 gives the title all the width the badge leaves, which keeps
            // the badge at the right edge.
            row.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            holder.badge = new TextView(mContext);
            holder.badge.setTextColor(Color.WHITE);
            holder.badge.setBackgroundColor(mContext.getResources().getColor(R.color.vrms5_colorAccent));
            holder.badge.setPadding(padding / 2, 0, padding / 2, 0);
            row.addView(holder.badge);

            // The holder goes in the tag so that a recycled row finds its two TextViews without
            // searching the view tree.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(item.mTitle);
        // An icon of 0 clears the drawable of a recycled row.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.mIconRes, 0, 0, 0);
        // The disabled colour wins over the recording colour, so a disabled item is grey even when
        // mIsRecording is set. Every branch sets a colour, so a recycled row never keeps an old
        // one.
        if (!item.mEnabled) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorDisable));
        } else if (item.mIsRecording) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.backgroundRecord));
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItem));
        }

        // Messages are counted only while chat is hidden, so an open chat has read them all.
        if (item.mIndex == CHAT_INDEX && FragmentSwitchStateModel.isOpenChatFragment()) {
            // This resets shared static state during drawing, so the check below already sees a
            // count of 0 and hides the badge while chat is open.
            NavigationDrawerListItem.clearCount();
        }
        // With mCounter at 3, the chat row shows a badge reading "3"; at 0, or on any other row,
        // the badge is GONE and the title takes its width.
        if (item.mIndex == CHAT_INDEX && NavigationDrawerListItem.mCounter > 0) {
            holder.badge.setText(String.valueOf(NavigationDrawerListItem.mCounter));
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the two views that getView built for one normal row; separator views carry no holder.
     */
    private static class ViewHolder {
        TextView title;
        TextView badge;
    }
}
