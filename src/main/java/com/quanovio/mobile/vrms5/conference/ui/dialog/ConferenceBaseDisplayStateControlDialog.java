/*
 * Shows a per-tile action dialog for one video tile (GlLayout) with three actions, pin or release,
 * fill screen or shrink, and force exit, plus a close button. The caller sets a listener with
 * setListener, then opens the dialog through show(GlLayout, ...), which stores the tile and the
 * three enable flags before showing. onCreate binds the views once, and onStart rebuilds every
 * label, colour and click handler each time the dialog is shown. Each action handler forwards the
 * tile to the listener and dismisses. The static whatDoubleTap is shared by all instances and is
 * read for the screen-size label and written by its handler.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.model.vrms5lite.ConferenceModel;
import com.quanovio.mobile.vrms5.conference.ui.videoview.GlLayout;

import java.util.EventListener;

public class ConferenceBaseDisplayStateControlDialog extends Dialog{

    /**
     * Singleton model fetched in the constructor; the shown methods never read it.
     */
    ConferenceModel mConferenceModel = null;
    /**
     * context
     */
    private Context mContext;
    /**
     * Application object, cast so onStart can ask isRenderFix whether the current tile is pinned.
     */
    ApplicationJni mApp;
    private TextView      mRenderFixText;
    private LinearLayout  mRenderFixTextArea;

    private TextView      mRenderMaxDisplayText;
    private LinearLayout  mRenderMaxDisplayTextArea;
    
    private TextView      mRenderRejctText;
    private LinearLayout  mRenderRejctTextArea;

    /**
     * Receives every action; the handlers call it without a null check, so setListener must run
     * before any action is tapped.
     */
    private ConferenceBaseDisplayStateControlListener mBaseStateListener;
    private Button mCancelBtn;
    /**
     * Tile the actions apply to, set by show(GlLayout, ...); onStart calls it directly, so the
     * dialog must be opened with a non-null tile.
     */
    private GlLayout mGllayout;

    //最大表示されているかどうか
    public static boolean whatDoubleTap;
    /**
     * Enable flags for the three action rows, replaced by show(GlLayout, ...) on every call and
     * read in onStart.
     */
    private boolean isShowFixTextFlag = true;
    private boolean isShowMaxDisplayTextFlag = true;
    private boolean isShowRejctTextFlag = true;
    /**
     * Not reset in onStart, so it persists across shows of this instance and flips together with
     * whatDoubleTap, true pairing with whatDoubleTap false.
     */
    private boolean isMaxSize = true;
    /**
     * Meaning is inverted from the label: false means the tile is already pinned, so the next tap
     * asks to release.
     */
    private boolean isFix = true;
    /**
    * コンストラクタ
    * 
    * @param context ContextData
    */
    public ConferenceBaseDisplayStateControlDialog(Context context){
        super(context);
        mContext = context;
        // Assumes the application class is ApplicationJni; any other type throws
        // ClassCastException here.
        mApp = (ApplicationJni) mContext.getApplicationContext();
        mConferenceModel = ConferenceModel.getInstance(mContext);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         setTitle(getContext().getString(R.string.vrms5_VIDEO_CAMERA_OPERATION_ALERT_MESSAGE));
         //DialogのViewを設定する。
         setContentView(R.layout.vrms5_dialog_conference_render_state);

         mRenderFixTextArea = (LinearLayout)findViewById(R.id.render_position_fixtext_area);
         mRenderFixText = (TextView)findViewById(R.id.render_position_fixtext);

         mRenderMaxDisplayTextArea = (LinearLayout)findViewById(R.id.render_maxdisplay_text_area);
         mRenderMaxDisplayText = (TextView)findViewById(R.id.render_maxdisplay_text);

         mRenderRejctTextArea = (LinearLayout)findViewById(R.id.render_rejct_text_area);
         mRenderRejctText = (TextView)findViewById(R.id.render_rejct_text);
        
    }

    @Override
    protected void onStart() {
        
        RenderStateText mRenderText;

        // Example: if the tile is already pinned, the row reads the release text and isFix becomes
        // false, so a tap calls onParticipantsFix(tile, false).
        if(mApp.isRenderFix(mGllayout.getmParticipantsNum())){
            mRenderText = new RenderStateText(mContext.getString(R.string.vrms5_PINNED_RELEASE));
            isFix = false;
        }else{
            mRenderText = new RenderStateText(mContext.getString(R.string.vrms5_PINNED_LOCK));
            isFix = true;
        }
        mRenderFixText.setText(mRenderText.getmFixText());

        // A disabled row keeps its click listener but does not receive taps, and the value colour
        // marks it as unavailable.
        if(!isShowFixTextFlag){
            mRenderFixTextArea.setEnabled(false);
            mRenderFixText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
        }else{
            mRenderFixTextArea.setEnabled(true);
            mRenderFixText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItem));
        }
        
        // Listeners are attached again on every onStart, replacing the previous ones, so each show
        // starts from fresh state.
        mRenderFixTextArea.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               
            	// With no tile the tap does nothing and the dialog stays open.
            	if(mGllayout != null){
	                // ユーザ表示の処理
	                if(isFix){
	                    mBaseStateListener.onParticipantsFix(mGllayout, isFix);

	                    // isFix flips on every click, but onStart sets it again from the tile's
	                    // pin state (mApp.isRenderFix) on each show, so it matches the label
	                    // above.
	                    isFix = false;
	                }else{
	                    // ユーザ保留の処理
	                    mBaseStateListener.onParticipantsFix(mGllayout, isFix);

	                    isFix = true;
	                }
	                dismiss();
            	}
            }
        });

        //最大表示されているかどうか
         
        if(!whatDoubleTap){
            // The label follows the shared static flag: false shows the fill-screen text, true
            // shows the shrink text.
            mRenderText = new RenderStateText(mContext.getString(R.string.vrms5_FILL_SCREEN));
        }else{
        	mRenderText = new RenderStateText(mContext.getString(R.string.vrms5_SHRINK_VIDEO));
        }

        mRenderMaxDisplayText.setText(mRenderText.getmFixText());

        if(!isShowMaxDisplayTextFlag){
            mRenderMaxDisplayTextArea.setEnabled(false);
            mRenderMaxDisplayText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
        }else{
            mRenderMaxDisplayTextArea.setEnabled(true);
            mRenderMaxDisplayText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItem));
        }

        // The value passed to the listener is isMaxSize before the flip: true requests full
        // screen, false requests the normal size.
        mRenderMaxDisplayTextArea.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	if(mGllayout != null){
	                // 最大表示の切り替え
	                if(isMaxSize){
	                    mBaseStateListener.onMaxDisplaySize(mGllayout, isMaxSize);
	                    isMaxSize = false;
	                    // Written here so the next onStart of any instance shows the shrink label.
	                    whatDoubleTap = true;
	                    
	                }else{
	                   //ふつうの表示にもどす
	                    mBaseStateListener.onMaxDisplaySize(mGllayout, isMaxSize);
	                    isMaxSize = true;
	                    whatDoubleTap = false;
	                }
	                // Dismissing after the action means the next open runs onStart again and
	                // relabels both toggles.
	                dismiss();
            	}
            }
        });

        // Force exit has a fixed label and no state, and its tap calls onRejectParticipants with
        // the tile.
        mRenderText = new RenderStateText(mContext.getString(R.string.vrms5_FORCE_EXIT));
        mRenderRejctText.setText(mRenderText.getmFixText());

        if(!isShowRejctTextFlag){
            mRenderRejctTextArea.setEnabled(false);
            mRenderRejctText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItemValue));
        }else{
            mRenderRejctTextArea.setEnabled(true);
            mRenderRejctText.setTextColor(mContext.getResources().getColor(R.color.vrms5_textColorItem));
        }
        mRenderRejctTextArea.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	if(mGllayout != null){
	                // 強制退出
	                mBaseStateListener.onRejectParticipants(mGllayout);
	                dismiss();
            	}
            }
        });

        // The close button only dismisses and never calls the listener.
        mCancelBtn = (Button)findViewById(R.id.render_state_dialog_close_btn);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(ConferenceBaseDisplayStateControlListener listner){
        mBaseStateListener = listner;
    }
    /**
     * The three booleans enable or grey out the pin, screen-size and force-exit rows in that
     * order, and take effect in the onStart that show() triggers.
     */
    public void show(GlLayout glLayout,boolean fixtextshow,boolean displaymaxtextshow,boolean rejecttextshow){
        isShowFixTextFlag = fixtextshow;
        isShowMaxDisplayTextFlag = displaymaxtextshow;
        isShowRejctTextFlag = rejecttextshow;
        mGllayout = glLayout;

        show();
    }

    /**
     * Holds one label string; onStart creates a new one for each row.
     */
    class RenderStateText{
        private String mFixText;
        public RenderStateText(String fitText){
            mFixText = fitText;
        }
        
        public String getmFixText(){
            return mFixText;
        }

    }

    /**
     * Both state arguments are the value before the toggle: true asks to pin or to go full screen,
     * false asks to release or to restore.
     */
    public interface ConferenceBaseDisplayStateControlListener extends EventListener{

        public void onMaxDisplaySize(GlLayout glLayout,boolean state);
        public void onParticipantsFix(GlLayout glLayout,boolean state);
        public void onRejectParticipants(GlLayout glLayout);

    }

}
