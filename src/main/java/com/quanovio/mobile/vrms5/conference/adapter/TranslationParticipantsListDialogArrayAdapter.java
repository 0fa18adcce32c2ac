package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.uidata.ConferenceTranslationSelectParticipantItem;

import java.util.List;

/**
 * Participants of the translation dialog; each row shows the participant name over the
 * participant's translation state (languages while translating).
 */
public class TranslationParticipantsListDialogArrayAdapter extends ArrayAdapter<ConferenceTranslationSelectParticipantItem> {

    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public TranslationParticipantsListDialogArrayAdapter(Context con, int resource, List<ConferenceTranslationSelectParticipantItem> listObj) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConferenceTranslationSelectParticipantItem item = getItem(position);

        // Each row is a two-line view that may be recycled, so the name and the state are both set
        // on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(android.R.id.text1);
        TextView state = (TextView) convertView.findViewById(android.R.id.text2);

        name.setText(item.ParticipnatsName);
        // Same texts as the participant detail dialog. FromLang and ToLang hold a label or an API
        // code depending on the update that set them, so the state list labels come first.
        if (item.State && item.VM5StateList != null) {
            // Without VM5StateList the row reads as not running, even when State is set.
            state.setText(getContext().getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_RUNNING,
                    langText(item.VM5StateList.from.label, item.FromLang),
                    langText(item.VM5StateList.to.label, item.ToLang)));
        } else {
            state.setText(getContext().getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_NOT_RUNNING));
        }

        return convertView;
    }

    private String langText(String label, String lang) {
        // A null or empty label falls back to the lang value passed in, FromLang or ToLang.
        return label != null && !label.equals("") ? label : lang;
    }
}
