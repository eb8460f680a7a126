package cn.fennoto.weather.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi connection of the phone.
 */
public class WifiAdmin {
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;

    public WifiAdmin(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiInfo = mWifiManager.getConnectionInfo();
    }

    /**
     * The SSID of the connected network as WifiInfo gives it: in double quotes when it is UTF-8
     * text, e.g. "\"home\"".
     */
    public String getSSID() {
        return mWifiInfo.getSSID();
    }
}
