package cn.fennoto.weather.zhousiConfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi network the phone is connected to, as the esptouch configuration needs it.
 */
public class EspWifiAdminSimple {
    private final Context mContext;

    public EspWifiAdminSimple(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The SSID without the quotes WifiInfo puts around it, or null while no Wi-Fi is connected.
     */
    public String getWifiConnectedSsid() {
        WifiInfo info = getConnectionInfo();
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The access point's BSSID, e.g. "aa:bb:cc:dd:ee:ff", or null while no Wi-Fi is connected.
     */
    public String getWifiConnectedBssid() {
        WifiInfo info = getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    private WifiInfo getConnectionInfo() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi == null || !wifi.isConnected()) {
            return null;
        }
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }
}
