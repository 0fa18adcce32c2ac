/*
 * Each getter queries the default proxy host or port from android.net.Proxy anew on every call,
 * stores the result in a field and returns it; the constructor only keeps the Context.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

import android.content.Context;
import android.net.Proxy;

public class GetProxyInfo {

    private Context mCon = null;

    private String mProxyHost = null;
    private int mProxyPort = 0;

    public GetProxyInfo(Context con) {

        mCon = con;
    }

    public String getProxyHost() {

        mProxyHost = Proxy.getDefaultHost();

        return mProxyHost;
    }

    public int getProxyPort() {

        mProxyPort = Proxy.getDefaultPort();

        return mProxyPort;
    }

}
