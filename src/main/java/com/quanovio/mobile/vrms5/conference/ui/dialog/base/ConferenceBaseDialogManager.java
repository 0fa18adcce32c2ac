package com.quanovio.mobile.vrms5.conference.ui.dialog.base;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

/**
 * Looks up dialogs by a request type string and shows, hides or updates them through the given
 * FragmentManager.
 */
public class ConferenceBaseDialogManager {

    /**
     * 表示中のダイアログ情報をセットする
     */
    public void createDialog() {

    }

    /**
     * 要求内容に応じたダイアログを生成し表示する
     * @param reqType 表示するtypeをセットする
     * @param fragmentManager ダイアログの表示に使うFragmentManagerをセットする
     * @param infoStructure ダイアログにとって必要な構造体をセットする
     */
    public void show(@NonNull String reqType, @NonNull FragmentManager fragmentManager, Object infoStructure) {

    }

    /**
     * 指定されたtypeのダイアログが表示されているか確認する
     * @param reqType 指定のダイアログタイプ
     * @return 指定ダイアログが表示されているとtrue
     */
    public boolean isShowing(@NonNull String reqType) {
        // No type is matched here, so this returns false for every reqType.
        boolean result = false;

        return  result;
    }

    /**
     * 指定されたダイアログを非表示にする
     * @param reqType 指定のダイアログタイプ
     */
    public void dissmiss(@NonNull String reqType) {

    }

    /**
     * ダイアログの状態を変化させる
     * @param reqType 変化させる対象のダイアログを指定する
     * @param infoStructure ダイアログの状態を変える指定を行う構造体を渡す
     */
    public void dialogStateUpdata(@NonNull String reqType, Object infoStructure) {

    }

}
