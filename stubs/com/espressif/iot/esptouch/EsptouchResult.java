/*
 * Stand-in for the Espressif esptouch SDK (device side of the Wi-Fi configuration): the result a
 * device gives. See EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public class EsptouchResult implements IEsptouchResult {
    private final boolean mIsSuc;
    private final String mBssid;
    private final InetAddress mInetAddress;

    public EsptouchResult(boolean isSuc, String bssid, InetAddress inetAddress) {
        mIsSuc = isSuc;
        mBssid = bssid;
        mInetAddress = inetAddress;
    }

    @Override
    public boolean isSuc() {
        return mIsSuc;
    }

    @Override
    public String getBssid() {
        return mBssid;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public InetAddress getInetAddress() {
        return mInetAddress;
    }
}
