/*
 * Holds proxy settings in one shared instance that is built when the class loads. Callers read its
 * public fields directly after setProxyInfo has replaced them together.
 */
package com.quanovio.mobile.vrms5.conference.model.vrms5lite;

public class Vrms5MainModel {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final Vrms5MainModel mInstance = new Vrms5MainModel();

    public String proxyServerAddress = "";
    /**
     * The port is kept as text and starts as "0".
     */
    public String proxyServerPort = "0";
    public String proxyAuthUserName = "";
    public String proxyAuthPassword= "";

    public boolean useProxyServer;
    public boolean useProxyServerWithSecure;
    public boolean needAuthProxyServer;
    public boolean proxyForce = false;

    public static Vrms5MainModel getInstance() {
        return mInstance;
    }

    /**
     * Overwrites every field without checks, so null arguments replace the empty-string defaults.
     */
    public void setProxyInfo(boolean useProxyServer, boolean useProxyServerWithSecure,
                             String proxyServerAddress, String proxyServerPort, boolean needAuthProxyServer,
                             String proxyAuthUserName, String proxyAuthPassword, boolean tcp) {
        this.useProxyServer = useProxyServer;
        this.useProxyServerWithSecure = useProxyServerWithSecure;

        this.proxyServerAddress = proxyServerAddress;
        this.proxyServerPort = proxyServerPort;

        this.needAuthProxyServer = needAuthProxyServer;
        this.proxyAuthUserName = proxyAuthUserName;
        this.proxyAuthPassword = proxyAuthPassword;
        // The tcp argument is stored under the name proxyForce.
        proxyForce = tcp;
    }
}
