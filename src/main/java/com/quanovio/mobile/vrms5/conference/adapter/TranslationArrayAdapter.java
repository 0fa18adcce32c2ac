package com.quanovio.mobile.vrms5.conference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TarnsLogVrnt;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransSpeechInfo;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5TransStateLogInfo;

import java.util.List;

/**
 * Translation log list. A speech entry shows its time and speaker over the original and the
 * translated text; a state entry shows its time and target participant over the translation state.
 */
public class TranslationArrayAdapter extends ArrayAdapter<VM5TarnsLogVrnt> {

    /*
     * インフレーター
     */
    private LayoutInflater mInflater;

    public TranslationArrayAdapter(Context con, int resource, List<VM5TarnsLogVrnt> listObj) {
        super(con, resource, listObj);
        mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VM5TarnsLogVrnt item = getItem(position);

        // Speech and state entries share one two-line layout, so a recycled view of either kind
        // can serve any entry.
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(android.R.id.text1);
        TextView message = (TextView) convertView.findViewById(android.R.id.text2);

        // Only the info object matching isSpeech is set; the other one is null.
        if (item.isSpeech) {
            VM5TransSpeechInfo speech = item.speechInfo;
            // Two spaces separate the time from the speaker name.
            title.setText(speech.time + "  " + speech.displayName);
            // The original text is on the first line and the translated text on the second.
            message.setText(speech.from.message + "\n" + speech.to.message);
        } else {
            VM5TransStateLogInfo state = item.stateLogInfo;
            // A state row is titled with the target participant's name from toStateLog.
            title.setText(state.time + "  " + state.toStateLog.displayname);
            // Types 0 and 2 are an active translation, as in the participant selection dialog.
            if (state.type == 0 || state.type == 2) {
                message.setText(getContext().getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_RUNNING,
                        langText(state.fromStateLog.label, state.fromStateLog.quanovioCode),
                        langText(state.toStateLog.label, state.toStateLog.quanovioCode)));
            } else {
                message.setText(getContext().getString(R.string.vrms5_SPEECH_TRANSLATION_TARGET_DETAIL_STATUS_NOT_RUNNING));
            }
        }

        return convertView;
    }

    /**
     * Labels are filled in only after the language lists arrive; until then the code is shown.
     */
    private String langText(String label, String code) {
        // A null label and an empty label both fall back to the code.
        return label != null && !label.equals("") ? label : code;
    }
}
