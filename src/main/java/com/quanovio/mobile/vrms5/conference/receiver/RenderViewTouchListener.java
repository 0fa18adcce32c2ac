/*
 * Touch handler for a GL video view that passes each event to three detectors: a pinch detector
 * that sets the GLRender scale, a double-tap detector that resets the scale and toggles a
 * double-tap state reported to a listener, and a long-tap detector supplied from outside. After
 * that, a one-finger drag either pans the render by the distance moved, or, in remote-pointer
 * mode, moves an overlay ImageView and sends texture-space coordinates through
 * ApplicationJni.remotePointing. setLongTapListener must be called before the first touch arrives,
 * because onTouch uses that detector without a null check.
 */
package com.quanovio.mobile.vrms5.conference.receiver;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quanovio.mobile.vrms5.conference.app.ApplicationJni;
import com.quanovio.mobile.vrms5.conference.ui.videoview.GLRender;
import com.quanovio.mobile.vrms5.conference.ui.videoview.RenderSurfaceView;
import com.quanovio.mobile.vrms5.conference.util.Dlog;

import java.util.EventListener;

public class RenderViewTouchListener implements View.OnTouchListener {
    private static final String TAG = "RenderViewTouchListener";

    private ScaleGestureDetector mScaleGgesture = null;
    private GestureDetector mGestureDetector;
    private RenderSurfaceView mRenderView;
    private int mParticipantsNumber;
    /**
     * Static, so it is shared by every instance; it is set alongside isDoubleTap on each double
     * tap.
     */
    public static boolean whatDoubleTap;

    public boolean isDoubleTap;
    /**
     * True means the next double tap switches into the double-tap state; each double tap flips it.
     */
    private boolean isDoubleTapChanger = true;
    private ConferenceGLViewTouchListener mListener = null;
    private GestureDetector mLongTapListenerGesture;
    /**
     * Last touch point, used as the origin of the next pan delta; it is reset on every
     * ACTION_DOWN.
     */
    private float mTouchedX = 0;
    private float mTouchedY = 0;

    private ImageView mRemotePointerView;
    private ApplicationJni mApp;
    private GLRender mRender;
    /**
     * Size of the shared layout in pixels, set by setRemotePointingLayoutParam and compared with
     * the texture size when pointer coordinates are converted.
     */
    private int mSharedLayoutWidth;
    private int mSharedLayoutHeight;

    private boolean isRemotePointer;

    /**
     * Written only by directionDetermination: 0 or 111 on each axis.
     */
    int mDirectionX,mDirectionY;

    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * Last coordinates given to rotatePointer, kept so the layout callback can read them after the
     * method returns.
     */
    int X,Y;

    private ScaleGestureDetector.SimpleOnScaleGestureListener _simpleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener(){

        public boolean onScaleBegin(ScaleGestureDetector detector){
            return super.onScaleBegin(detector);
        }

        public void onScaleEnd(ScaleGestureDetector detector){
            detector.getScaleFactor();
            super.onScaleEnd(detector);
        }

        // The detector's factor is relative to the previous scale event; it is passed for both
        // axes so the zoom stays uniform, and the render is asked to redraw with it.
        public boolean onScale(ScaleGestureDetector detector){
            Dlog.d(TAG, "onScale");
            mRender.setScaleX(detector.getScaleFactor());
            mRender.setScaleY(detector.getScaleFactor());
            mRenderView.requestRender();
            return true;
        }
    };


    public RenderViewTouchListener(Context context, RenderSurfaceView glView,GLRender render) {

        mRenderView = glView;
        mScaleGgesture = new ScaleGestureDetector(context, _simpleListener);
        mRender = render;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                // Every double tap clears the stored scale and notifies the render, whichever way
                // the toggle goes.
                mRender.clearScaleMap();
                mRender.isDoubleTap(true);
                // The first double tap reports true, the second false, and so on; the participant
                // number is passed as the listener's display position.
                if(isDoubleTapChanger){

                    isDoubleTapChanger = false;

                    isDoubleTap = true;
                    whatDoubleTap = true;
                    if(mListener != null)mListener.onDoubleTap(mParticipantsNumber,isDoubleTap);
                }else{

                    isDoubleTapChanger = true;

                    isDoubleTap = false;
                    whatDoubleTap = false;
                    if(mListener != null)mListener.onDoubleTap(mParticipantsNumber,isDoubleTap);

                }

                return super.onDoubleTap(e);
            }
        });
        // The application context is cast to ApplicationJni, so the app's Application class must
        // be that type or construction throws ClassCastException.
        mApp = (ApplicationJni) context.getApplicationContext();

    }

    public void setLongTapListener(GestureDetector gestureDetecto){
        mLongTapListenerGesture = gestureDetecto;
    }


    /**
     * タッチイベントを処理する
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Dlog.d(TAG, "onTouch");
        // Every event reaches all three detectors before the pan or pointer logic runs, so a pinch
        // or double tap does not stop the switch below from also handling the same event.
        mScaleGgesture.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        mLongTapListenerGesture.onTouchEvent(event);

        float nowTouchedX = event.getX();
        float nowTouchedY = event.getY();

        // getAction keeps the pointer-index bits, so secondary-finger down and up events match no
        // case. ACTION_MOVE carries no index bits, so a multi-finger move still reaches the pan
        // branch and uses the first pointer's coordinates.
        int action = event.getAction();

        switch (action){
            case MotionEvent.ACTION_DOWN :
                mTouchedX = nowTouchedX;
                mTouchedY = nowTouchedY;
                // In remote-pointer mode a touch only places the pointer; it never pans the
                // render.
                if(isRemotePointer){
                    sendRemotePointing(action,mSharedLayoutWidth, mSharedLayoutHeight, (int)nowTouchedX, (int)nowTouchedY);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if(isRemotePointer){
                    sendRemotePointing(action,mSharedLayoutWidth, mSharedLayoutHeight, (int)nowTouchedX, (int)nowTouchedY);
                }else{
                    nowTouchedX = event.getX();
                    nowTouchedY = event.getY();

                    // Pans by the delta since the last stored point. mTouchedX and mTouchedY are
                    // reset on ACTION_DOWN, so the first move of a gesture starts from the touch-down point.
                    mRender.setTranslateVal(nowTouchedX - mTouchedX, nowTouchedY - mTouchedY);
                    mRenderView.requestRender();

                    mTouchedX = nowTouchedX;
                    mTouchedY = nowTouchedY;
                }

                break;
        }

        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }


    public void setParticipantsNumber(int participants){
        mParticipantsNumber = participants;
    }

    public void setRemotePointer(ImageView remotePointerView){
        mRemotePointerView = remotePointerView;
    }

    /**
     * Must be set before pointing starts; until then both values are 0, and the texture size is
     * compared against zero.
     */
    public void setRemotePointingLayoutParam(int width,int height){
        mSharedLayoutWidth = width;
        mSharedLayoutHeight = height;
    }

    public void setRemotePointer(boolean isRemotepointer){
        isRemotePointer = isRemotepointer;
    }


    /**
     * Does nothing until a pointer view is set. For down and move alike, it centres the overlay on
     * the finger by offsetting half its width and height, then sends the current texture size and
     * the converted coordinates to the native layer.
     */
    private void sendRemotePointing(int action,int w, int h, int x, int y) {
        if(mRemotePointerView != null) {
            switch(action){
                case MotionEvent.ACTION_DOWN:
                    mRemotePointerView.setTranslationX(x - mRemotePointerView.getWidth() / 2);
                    mRemotePointerView.setTranslationY(y - mRemotePointerView.getHeight() / 2);
                    mApp.remotePointing((int) mRender.getcurrentTextureWidth(), (int) mRender.getcurrentTextureHeigth(), calcPointerX(x, mRender.getCurrentMoveAmountX()), calcPointerY(y, mRender.getCurrentMoveAmountY()));

                    break;

                case MotionEvent.ACTION_MOVE:
                    mRemotePointerView.setTranslationX(x - mRemotePointerView.getWidth() / 2);
                    mRemotePointerView.setTranslationY(y - mRemotePointerView.getHeight() / 2);
                    mApp.remotePointing((int) mRender.getcurrentTextureWidth(), (int) mRender.getcurrentTextureHeigth(), calcPointerX(x, mRender.getCurrentMoveAmountX()), calcPointerY(y, mRender.getCurrentMoveAmountY()));
                    break;

            }

        }
    }


    /**
     * Converts a view x into the sharer's texture x. If the texture is wider than the layout and
     * panned, it adds (max move - current move)/2; if unpanned, it adds half the overflow; if
     * narrower, it subtracts half the margin. Examples: texture 1200, layout 1000, no pan, x=100
     * gives 200; max 200, move 50, x=100 gives 175; texture 800, layout 1000, x=500 gives 400.
     * Integer division drops the half pixel of an odd difference.
     */
    private int calcPointerX(int x, float currentAmountX) {
        // 自分の画面と共有者の画面は違うので共有者の座標を作り直す

        // テクスチャ幅を取得
        int currentTextureWidth = (int)mRender.getcurrentTextureWidth();
        float currentMoveAmountMaxX = mRender.getMaxMoveAmountX();

        int pointerX = 0;
        if( currentTextureWidth > mSharedLayoutWidth ){
            if(currentAmountX!=0){
                float result = (currentMoveAmountMaxX - currentAmountX)/2;

                pointerX = (int)(x + result);
            }else{
                pointerX = x + (currentTextureWidth - mSharedLayoutWidth)/2;
            }
        }else{
            pointerX = x - (mSharedLayoutWidth - currentTextureWidth)/2;
        }


        return pointerX;
    }

    /**
     * Same three cases as calcPointerX, but the panned case adds the move amount instead of
     * subtracting it: (max - -move)/2 = (max + move)/2. For example, max 200, move 50, y=100 gives
     * 225; texture height 900, layout 800, no pan, y=100 gives 150.
     */
    private int calcPointerY(int y, float currentAmountY) {
        // 自分の画面と共有者の画面は違うので共有者の座標を作り直す

        int cy = y;
        // テクスチャ高さを取得
        int currentTextureHeight = (int)mRender.getcurrentTextureHeigth();
        float currentMoveAmountMaxY = mRender.getMaxMoveAmountY();

        if( currentTextureHeight > mSharedLayoutHeight ) {
            if(currentAmountY!=0){
                float result = (currentMoveAmountMaxY - -currentAmountY)/2;
                cy = (int)( cy + result) ;
            }else{
                int result2 = (currentTextureHeight-mSharedLayoutHeight)/2;

                cy+=result2;
            }
        }else{
            int result = (mSharedLayoutHeight - currentTextureHeight)/2;

            cy-= result;
        }

        return cy;
    }

    /**
     * Classifies a drag by its dominant axis. A mainly vertical drag sets mDirectionY to 0 when
     * moving up (y decreased) or 111 when moving down. A mainly horizontal drag sets mDirectionX
     * to 111 for left or 0 for right. Equal deltas, or no change in x or y, leave both fields
     * unchanged. For example, from (100,100) to (90,40), dy 60 exceeds dx 10, so the drag is up.
     */
    private void directionDetermination(float startTouchX, float startTouchY, float nowTouchedX, float nowTouchedY) {

        if(startTouchY > nowTouchedY){
            if(startTouchX > nowTouchedX){
                if(startTouchY - nowTouchedY > startTouchX - nowTouchedX){
                    if(startTouchY > nowTouchedY){
                        Log.v("directionDetermination", "--上");
                        mDirectionY = 0;
                    }
                }else if(startTouchY - nowTouchedY < startTouchX - nowTouchedX && startTouchX > nowTouchedX){
                    Log.v("directionDetermination", "--左");
                    mDirectionX = 111;

                }
            }else if(startTouchX < nowTouchedX){
                if(startTouchY - nowTouchedY > nowTouchedX - startTouchX){
                    if(startTouchY > nowTouchedY){
                        Log.v("directionDetermination", "--上");
                        mDirectionY = 0;
                    }
                }else if(startTouchY - nowTouchedY < nowTouchedX - startTouchX && startTouchX < nowTouchedX){
                    Log.v("directionDetermination", "--右");
                    mDirectionX = 0;
                }
            }

        }else if(startTouchY < nowTouchedY){

            if(startTouchX > nowTouchedX){
                if(nowTouchedY - startTouchY > startTouchX - nowTouchedX){
                    if(startTouchY < nowTouchedY){
                        Log.v("directionDetermination", "--下");

                        mDirectionY = 111;

                    }
                }else if(nowTouchedY - startTouchY < startTouchX - nowTouchedX && startTouchX > nowTouchedX){
                    Log.v("directionDetermination", "--左");
                    mDirectionX = 111;
                }
            }else if(startTouchX < nowTouchedX){
                if(nowTouchedY - startTouchY > nowTouchedX - startTouchX){
                    if(startTouchY < nowTouchedY){
                        Log.v("directionDetermination", "--下");
                        mDirectionY = 111;
                    }
                }else if(nowTouchedY - startTouchY < nowTouchedX - startTouchX && startTouchX < nowTouchedX){
                    Log.v("directionDetermination", "--右");
                    mDirectionX = 0;
                }
            }
        }
    }


    /**
     * Places the pointer at (x,y) straight away using its current size. It then registers a layout
     * listener that runs once after the next layout pass, re-centres the pointer with the fresh
     * size, sends the pointing coordinates and removes itself. The pointer view must already be
     * set.
     */
    public void rotatePointer(int x,int y) {
        X = x;
        Y = y;

        mRemotePointerView.setTranslationX(x - mRemotePointerView.getWidth() / 2);
        mRemotePointerView.setTranslationY(y - mRemotePointerView.getHeight() / 2);

        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = mRemotePointerView.getWidth();
                final int height = mRemotePointerView.getHeight();

                mRemotePointerView.setTranslationX(X - mRemotePointerView.getWidth() / 2);
                mRemotePointerView.setTranslationY(Y - mRemotePointerView.getHeight() / 2);

                mApp.remotePointing((int) mRender.getcurrentTextureWidth(), (int) mRender.getcurrentTextureHeigth(), calcPointerX(X, mRender.getCurrentMoveAmountX()), calcPointerY(Y, mRender.getCurrentMoveAmountY()));

                Log.d("rotatePointer","width = "+width);
                Log.d("rotatePointer","height = "+height);

                // Removing the listener inside its own callback keeps it one-shot; otherwise every
                // later layout pass would resend the pointer.
                removeOnGlobalLayoutListener(mRemotePointerView.getViewTreeObserver(),this);


            }
        };
        mRemotePointerView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }
    private static void removeOnGlobalLayoutListener(ViewTreeObserver observer,
                                                     ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer == null) {
            return;
        }

        // Below API 16 only the older method name exists; a null observer is ignored.
        if (Build.VERSION.SDK_INT < 16) {
            //noinspection deprecation
            observer.removeGlobalOnLayoutListener(listener);
        } else {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and removeListener makes
     * double taps report to no one.
     */
    public void setListener(ConferenceGLViewTouchListener listener){
        mListener = listener;
    }
    public void removeListener(){
        mListener = null;
    }

    /**
     * displayPosition receives the value set by setParticipantsNumber, and b the new double-tap
     * state.
     */
    public interface ConferenceGLViewTouchListener extends EventListener {
        /**
         * ダブルタップを検知するインターフェース
         */
        public void onDoubleTap(int displayPosition, boolean b);
    }

}
