/*
 * Chooses a video preference constant from a send and a receive bandwidth. Each instance also
 * keeps a list pairing bandwidth values with their setting names; createBandAssocList fills it and
 * getBandList hands it out.
 */
package com.quanovio.mobile.vrms5.conference.util;

import java.util.ArrayList;

public class VideoBandWidthSetthing {

    private ArrayList<BandArrayElements> mBandList = new ArrayList<BandArrayElements>();
    private static final String TAG = "VideoBandWidthSetthing";

    /**
     * 回線帯域とV5_VideoPreferencesとのマッピング
     * @param sendBan 送信側帯域
     * @param rcvBand 受信側帯域
     * @return　V5_VideoPreferences
     */
    public static int VideoPreferenceByBandWidth(int sendBan, int rcvBand){

        // The smaller of the two bandwidths decides the result. Each branch tests for equality, so
        // any value other than the listed constants falls through to V5_LIMITED_BANDWIDTH.
        int useBand = Math.min(sendBan, rcvBand);
        int mRet = 0;
        if (useBand == Constants.NO_LIMIT){
            mRet = Constants.V5_BEST_QUALITY;
        } else if (useBand == Constants.BPS_3_0M){
            mRet = Constants.V5_ADVANCED_1080p30;
        } else if (useBand == Constants.BPS_1_5M){
            mRet = Constants.V5_ADVANCED_720p30;
        } else if (useBand == Constants.BPS_1_0M){
            mRet = Constants.V5_ADVANCED_720p15;
        } else if (useBand == Constants.BPS_768K){
            mRet = Constants.V5_ADVANCED_450p30;
        } else if(useBand == Constants.BPS_512K){
            mRet = Constants.V5_ADVANCED_360p30;
        } else {
            mRet = Constants.V5_LIMITED_BANDWIDTH;
        }
        Dlog.d(TAG, String.valueOf(mRet));
        return mRet;
    }

    /**
     * 通信帯域と通信設定文字列、通信帯域整数値のリスト化
     * @param bandArray 通信設定名
     * @param bandValueArray 通信帯域値
     */
    public void createBandAssocList(String[] bandArray, int[] bandValueArray){

        // Pairs the arrays by index, so bandValueArray must be at least as long as bandArray. Each
        // call appends to the list, so calling twice repeats the entries.
        for (int i = 0; i < bandArray.length; i++) {
            mBandList.add(new BandArrayElements(bandValueArray[i], bandArray[i]));
        }
    }
    /**
     * 情報を付加したリスト情報の取得
     * @return 通信設定の情報を追加したリスト
     */
    public ArrayList<BandArrayElements> getBandList() {
        // Returns the list field itself, so changes made by callers show up in this instance.
        return mBandList;
    }

    /**
     * A non-static inner class, so each element belongs to an enclosing instance; it holds one
     * bandwidth value and its setting name.
     */
    class BandArrayElements {

        int band;
        String bandnames;

        public BandArrayElements(int number, String names) {
            this.band = number;
            this.bandnames = names;
        }
    }
}
