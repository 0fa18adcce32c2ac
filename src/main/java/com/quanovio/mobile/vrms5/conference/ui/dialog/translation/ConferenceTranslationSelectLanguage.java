/*
 * Shows a list of speech languages in a dialog and reports the tapped entry to a listener. The
 * caller sets a flag and a listener, then calls show with the language list. onCreateDialog
 * captures the activity context, and onStart binds the stored list to the ListView through a
 * TranslationLangAdapter and installs the click handler. On each tap, the item at that position is
 * handed to the listener together with the flag set through setFromFlag.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.translation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.adapter.TranslationLangAdapter;
import com.quanovio.mobile.vrms5.conference.beans.callbackData.VM5SpeechLang;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.dialog.base.ConferenceBaseDialog;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.ArrayList;

public class ConferenceTranslationSelectLanguage extends ConferenceBaseDialog implements View.OnClickListener {
    public static final String TAG = "ConferenceTranslationSelectLanguage";

    private View mView;
    private Context mContext;
    private ListView mLangListView;
    /**
     * Starts at -1. setInfoStructure changes it to 0 only when given a null argument, and no other
     * method here writes it.
     */
    private int indexnum = -1;
    /**
     * Not interpreted here. It is handed back unchanged with every selection, so one listener can
     * tell which caller mode the choice belongs to.
     */
    private boolean isFrom;
    private TranslationCodeSelectListener mLitener;
    private ArrayAdapter mAdapter;

    private ConferenceModel mConferenceModel;

    private ArrayList<VM5SpeechLang> mVM5SpeechLangList;

    /**
     * The arguments bundle is left empty; the language list arrives through show instead.
     */
    public static ConferenceTranslationSelectLanguage newInstance() {
        ConferenceTranslationSelectLanguage dlg = new ConferenceTranslationSelectLanguage();
        Bundle args = new Bundle();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onStart reads mContext for the title and the adapter, so the dialog must be created
        // before it starts.
        mContext = getActivity();
        mConferenceModel = ConferenceModel.getInstance(mContext);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = super.onCreateView(inflater, container,
                savedInstanceState);
        setContentView(R.layout.vrms5_dialog_conference_translation_lang_select);

        // The list view is found inside the view returned by the base class after the layout is
        // set, so setContentView has to run first.
        mLangListView = (ListView) mView.findViewById(R.id.lang_list);
        return mView;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        Dlog.d(TAG, "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dlog.d(TAG, "onStart");

        setTitle(mContext.getString(R.string.vrms5_TRANSLATION_PARTICIPANT_SELECT_TITLE));

        // An adapter is built only when show received a list. Without one the ListView has no
        // rows, and the click handler never fires.
        if (mVM5SpeechLangList != null) {
            mAdapter = new TranslationLangAdapter(mContext, mVM5SpeechLangList);
            mLangListView.setAdapter(mAdapter);
        }

        mLangListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener registered, taps are ignored; nothing here dismisses the dialog
                // after a selection.
                if (mLitener != null) {
                    // The item is read from the adapter currently attached to the list view, not
                    // from mVM5SpeechLangList directly.
                    VM5SpeechLang mVM5SpeechLang       = (VM5SpeechLang) mLangListView.getAdapter().getItem(position);
                    mLitener.onCodeSelected(isFrom, mVM5SpeechLang);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ダイアログ表示
     *
     * @param fragmentManager
     * @param tag
     */
    public void show(FragmentManager fragmentManager, String tag, @NonNull final ArrayList<VM5SpeechLang> vm5SpeechLang) {
        super.show(fragmentManager, tag);
        // The list is stored after super.show, and onStart is the only method here that reads it.
        mVM5SpeechLangList = vm5SpeechLang;
    }

    @Override
    public void setInfoStructure(Object info) {
        // Any non-null argument is ignored and leaves indexnum unchanged.
        if (info == null) {
            indexnum = 0;
        }
    }

    public void setFromFlag(boolean flag) {
        isFrom = flag;
    }

    public void setListener(TranslationCodeSelectListener listener) {
        mLitener = listener;
    }

    /**
     * Receives the isFrom flag as it was at the moment of the tap, along with the tapped language
     * entry.
     */
    public interface TranslationCodeSelectListener {
        void onCodeSelected(boolean isFrom, VM5SpeechLang code);
    }
}
