/*
 * Shows a long-tap menu for a chat message: a Copy row, plus an Open row when the text is a URL or
 * a mail address. Tapping row 0 copies the message to the clipboard. Tapping row 1 hands the
 * message to linkOpen with the link type chosen in onCreate. Any tap then closes the dialog.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

import java.util.ArrayList;

public class TextCopyDialog extends Dialog {
    private static final String TAG = TextCopyDialog.class.getName();

    private Context mContext;
    private String mMessage;
    private ListView ListItem;
    private ArrayList<String> ListItemArray=new ArrayList<String>(){};
        
    public TextCopyDialog(Context context, final String message) {
        super(context);
        mContext = context;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A null message gets no title bar; the feature request has to come before setContentView.
        if (mMessage == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            setTitle(mMessage);
        }
        setContentView(R.layout.vrms5_dialog_conference_text_chat_long_tap);
        // Copy is always row 0, which the click handler relies on.
        ListItemArray.add(mContext.getResources().getString(R.string.vrms5_COPY));
        
        // If both checks pass, two Open rows are added and link ends as 1, so row 1 opens a mail
        // draft and row 2 only dismisses.
        if(Utils.checkUrl(mMessage)){
            link=0;
            ListItemArray.add(mContext.getResources().getString(R.string.vrms5_LABEL_OPEN));
        }
        
        if(Utils.checkMailAdress(mMessage)){
            link=1;
            ListItemArray.add(mContext.getResources().getString(R.string.vrms5_LABEL_OPEN));
        }
        
        ListAdapter adapter = new ArrayAdapter<String>(mContext, R.layout.vrms5_dialog_conference_text_chat_long_tap_items, ListItemArray);
        
        ListItem = (ListView)findViewById(R.id.long_tap_items);
        ListItem.setAdapter(adapter);
        ListItem.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Row 0 copies only when there is text; with a null message the tap just closes
                // the dialog.
                if(position==0&&mMessage!=null){
                    cm.setText(mMessage);
                }
                if(position==1){
                    linkOpen(mMessage,link);
                }
                dismiss();
            }
        });
    }

    // 0: open as web URL, 1: open as mail address
    private int link=0;
    /**
     * Opens url as a web page when link is 0 or as a mail draft when link is 1; other values do
     * nothing. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
     * Activity.
     */
    public void linkOpen(String url, int link){
        if(link==0){
                Uri myUri = Uri.parse(url);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, myUri);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // A failed start, such as no app handling the intent, is logged instead of thrown,
                // and the dialog still closes.
                try{
                    mContext.startActivity(webIntent);
                } catch(Exception e) {
                    Dlog.e(TAG,e);
                }
        } else if(link==1){
            Intent mailintent = new Intent();
            mailintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mailintent.setAction(Intent.ACTION_SENDTO);
            // The address gets the mailto scheme so that ACTION_SENDTO targets mail apps.
            mailintent.setData(Uri.parse("mailto:" + url));
            try{
                mContext.startActivity(mailintent);
            } catch(Exception e) {
                Dlog.e(TAG,e);
            }
       }
    }
}
