/*
 * Base dialog fragment that builds a themed full-window dialog with a toolbar, a status-bar spacer
 * and a content area. onCreateDialog sets up the window: screen kept on, no title, and back-key
 * dismissal. The window is full screen on phones and a fixed size on tablets. onCreateView then
 * inflates the toolbar, spacer and content area. onStart hides the spacer wherever the status bar
 * is not translucent. Subclasses call setContentView, setTitle, setStatusBarColor and
 * setToolBarVisivility after onCreateView, since those rely on the views it stores.
 */
package com.quanovio.mobile.vrms5.conference.ui.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quanovio.mobile.vrms5.conference.R;
import com.quanovio.mobile.vrms5.conference.util.Dlog;
import com.quanovio.mobile.vrms5.conference.util.Utils;

public class ConferenceBaseDialog extends DialogFragment {

    private static final String TAG = "ConferenceBaseDialog";
    /**
     * Created in onCreateDialog and closed by the toolbar's navigation button.
     */
    private Dialog mDialog;
    private android.view.Window mWindow;
    /**
     * Root view from onCreateView; setContentView dereferences it, so it must not be called before
     * onCreateView has run.
     */
    private View mPearentView;
    private Toolbar mToolBar;
    private LinearLayout mContentLayout;
    private View mShadowView;
    /**
     * Status-bar spacer whose height matches the system status bar, so content starts below a
     * translucent bar.
     */
    private View mView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //影をなしに
        mDialog = new Dialog(getActivity(), R.style.Vrms5_Base_Dialog);
        //ウィンド設定の取得
        mWindow = mDialog.getWindow();
        //画面を常時点灯
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before setContentView on the next line, because Android rejects window feature
        // requests once content has been added.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.vrms5_dialog_base_view);
        //背景色を設定
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.vrms5_backgroundColor)));

        // Tabletの場合は固定のサイズを設定
        if (Utils.isTablet(getActivity())) {
            float d = getResources().getDisplayMetrics().density;
            // The fixed size is given in dp and scaled by density, e.g. with density 2.0 the
            // window is 960 x 1200 pixels.
            mDialog.getWindow().setLayout((int) (480 * d), (int) (600 * d));
        } else {
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // KITKAT未満の場合はステータスバーの設定を無視する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only phones draw under a translucent status bar; this pairs with onStart, which
            // hides the spacer on tablets.
            if (Utils.isTablet(getActivity())) {
                // Tablet
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                // Phone
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            // ダイアログキーイベント
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Reacting only on ACTION_UP dismisses once per press instead of on both down
                    // and up; returning false leaves the event unconsumed.
                    if (keyCode == event.KEYCODE_BACK) {
                        // バックを押下した場合はダイアログを非表示にする
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });

        return mDialog;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Dlog.d(TAG, "onCreateView");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        mPearentView = inflater.inflate(R.layout.vrms5_dialog_base_view, container, false);

        mToolBar = (Toolbar) mPearentView.findViewById(R.id.dialog_toolbar);
        mToolBar.setNavigationIcon(R.drawable.vrms5_btn_back_gray);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mShadowView = mPearentView.findViewById(R.id.shadow_view);

        //コンテンツのレイアウト
        mContentLayout = (LinearLayout) mPearentView.findViewById(R.id.base_dialog_content);
        //ステータスバーのViewのSetup
        mView = mPearentView.findViewById(R.id.base_dialog_status_bar);
        mView.setBackgroundColor(getResources().getColor(R.color.vrms5_statusBarColorOther));

        // If the platform dimension is missing, the height is 0 and the spacer takes no space.
        int statsubarHeight = getStatusBarHeight();
        LinearLayout.LayoutParams statusbar_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statsubarHeight);
        mView.setLayoutParams(statusbar_param);


        return mPearentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dlog.d(TAG, "onStart");

        // The spacer stays visible only on phones at KitKat or later, the single case where
        // FLAG_TRANSLUCENT_STATUS was added in onCreateDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Utils.isTablet(getActivity())) {
                mView.setVisibility(View.GONE);
            }
        } else {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dlog.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Dlog.d(TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Dlog.d(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dlog.d(TAG, "onDestroyView");
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means
        // not found, so result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * ToolBarのタイトル
     * @param title
     */
    public void setTitle(String title) {
        if (title != null && mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    /**
     * コンテンツviewのレイアウトファイルをセットする
     * @param layoutId
     */
    public void setContentView(int layoutId) {
        // The new view is inserted at the content area's index, so it is placed before that area
        // and shifts it one position later within the same parent.
        View view = this.getActivity().getLayoutInflater().inflate(layoutId, null);
        View oldContentView = mPearentView.findViewById(R.id.base_dialog_content);
        ViewGroup parent = (ViewGroup)oldContentView.getParent();
        int index = parent.indexOfChild(oldContentView);
        parent.addView(view, index);
    }

    /**
     * Statusbarのカラーを設定する
     * @param colorId
     */
    public void setStatusBarColor(int colorId) {
        if (mView != null) {
            mView.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * Returns null until onCreateView has run.
     */
    public Toolbar getToolBar() {
        if (mToolBar != null) {
            return mToolBar;
        } else {
            return null;
        }
    }

    /**
     * ToolBarの表示・非表示を設定する
     * @param visibility View.VISIBILITY.xxx
     */
    public void setToolBarVisivility(int visibility) {
        if (mToolBar != null) {
            mToolBar.setVisibility(visibility);
            // The shadow under the toolbar is shown and hidden together with it.
            mShadowView.setVisibility(visibility);
        }
    }

    /**
     * ダイアログを表示する前に、各ダイアログにとって規定された構造体を渡す
     * @param structure ダイアログに渡す構造体
     */
    public void setInfoStructure(Object structure) {}

    public boolean isShowing() {
        // False before the dialog is created and after it has been dismissed or hidden.
        return (getDialog() != null && getDialog().isShowing());
    }

}
