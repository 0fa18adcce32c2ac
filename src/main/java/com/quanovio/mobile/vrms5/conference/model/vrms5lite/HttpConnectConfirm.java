/*
 * Takes one snapshot of the active network in the constructor and answers questions about that
 * snapshot. isConnected checks it, and both type checks call isConnected first, so mInfo is read
 * only when it is non-null and connected. Network changes after construction are not seen; a new
 * instance is needed for a fresh answer.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the state of the network that was active when this object was created.
 */
public class HttpConnectConfirm {

    /**
     * Static, so each new instance replaces the manager shared by all instances.
     */
    private static ConnectivityManager mCm = null;
    private Context mCon = null;
    private NetworkInfo mInfo = null;

    private boolean mCommunicationStatus = false;
    private boolean mWifiStatus = false;
    private boolean mMobileStatus = false;

    public HttpConnectConfirm(Context con){

        mCon = con;
        mCm = (ConnectivityManager) mCon
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and isConnected turns that
        // into false.
        mInfo = mCm.getActiveNetworkInfo();

    }

    public boolean isConnected(){

        if (mInfo == null) {
            mCommunicationStatus = false;
        } else {
            if(mInfo.isConnected()){
                mCommunicationStatus = true;
            }else{
                mCommunicationStatus = false;
            }
        }

        return mCommunicationStatus;
    }

    public boolean isConnectTypeWifi(){

        // When not connected, the field keeps its previous value, which starts as false.
        if(isConnected()){

            // The type name is matched case-sensitively here, while the mobile check below ignores
            // case.
            if(mInfo.getTypeName().equals("WIFI")){
                mWifiStatus = true;
            }else{
                mWifiStatus = false;
            }

        }

        return mWifiStatus;
    }

    public boolean isConnectTypeMobile(){

        if(isConnected()){

            if(mInfo.getTypeName().equalsIgnoreCase("mobile")){
                mMobileStatus = true;
            }else{
                mMobileStatus = false;
            }
        }

        return mMobileStatus;
    }

}
