/*
 * Lets the base adapter inflate or recycle the platform's one-line row, then replaces the default
 * toString text with the language's label field.
 */
package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;

import java.util.List;

/**
 * Speech language list; each row shows the language label.
 */
public class TranslationLangAdapter extends ArrayAdapter<VM5SpeechLang> {

    public TranslationLangAdapter(Context con, List<VM5SpeechLang> listObj) {
        super(con, android.R.layout.simple_list_item_1, listObj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Only the label is shown; the language code itself never appears in this list.
        view.setText(getItem(position).label);
        return view;
    }
}
