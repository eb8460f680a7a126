/*
 * Looks up a scanned access point by SSID to turn its capabilities string into an auth-mode byte,
 * then hands SSID, password and that byte to the native smart-connection start call, with a
 * matching stop call. The authMode field carries over between lookups, so a lookup that finds no
 * matching SSID returns the previous result, initially the open code 0x00.
 */
package com.android.miotlink.sdk.smart;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import mediatek.android.IoTManager.IoTManagerNative;

/**
 * Data_description:WiFi配网工具类<br>
 */
public class TManagerUtil {
    private WifiManager wifiManager;
    /**
     * Captured once in the constructor and never refreshed afterwards.
     */
    private final WifiInfo WifiInfo;
    private IoTManagerNative ioTManagerNative;

    /**
     * Byte codes passed to the native start call as the auth mode.
     */
    private byte AuthModeOpen = 0x00;
    private byte AuthModeShared = 0x01;
    private byte AuthModeAutoSwitch = 0x02;
    private byte AuthModeWPA = 0x03;
    private byte AuthModeWPAPSK = 0x04;
    private byte AuthModeWPANone = 0x05;
    private byte AuthModeWPA2 = 0x06;
    private byte AuthModeWPA2PSK = 0x07;
    private byte AuthModeWPA1WPA2 = 0x08;
    private byte AuthModeWPA1PSKWPA2PSK = 0x09;

    private String authModeString;
    /**
     * Kept across calls to getWifiInfo rather than reset on each lookup.
     */
    private byte authMode = AuthModeOpen;
    private String ssid;

    public TManagerUtil(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo = wifiManager.getConnectionInfo();
        ioTManagerNative = new IoTManagerNative();
    }
    /*
    *通过ssid获取热点加密模式
     */
    public byte getWifiInfo(String ssid) {
        if (wifiManager.isWifiEnabled()) {
            // 这里我们搜索到结果后需要从结果中选出我们指定的SSID，故用list来接收信息。
            List<ScanResult> ScanResultlist = wifiManager.getScanResults();
            int len = ScanResultlist.size();
            // The counter only advances at the bottom of the loop, and the break ends it at the
            // first match, so the earliest scan result with that SSID wins.
            for (int i = 0; i < len; ) {
                ScanResult AccessPoint = ScanResultlist.get(i);
                if (AccessPoint.SSID.equals(ssid)) {
                    // 取得认证模式：ssid的capabilities中分别包含"WPA-PSK"、"WPA2-PSK"、"WEP"、(OPEN)；
                    boolean WpaPsk = AccessPoint.capabilities.contains("WPA-PSK");
                    boolean Wpa2Psk = AccessPoint.capabilities.contains("WPA2-PSK");
                    boolean Wpa = AccessPoint.capabilities.contains("WPA-EAP");
                    boolean Wpa2 = AccessPoint.capabilities.contains("WPA2-EAP");

                    // WEP is tested first, so a WEP network yields the open code 0x00. For
                    // capabilities "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", both PSK flags are true
                    // and the result is 0x09.
                    if (AccessPoint.capabilities.contains("WEP")) {
                        authModeString = "OPEN-WEP";
                        authMode = AuthModeOpen;
                    } else if (WpaPsk && Wpa2Psk) {
                        authModeString = "WPA-PSK WPA2-PSK";
                        authMode = AuthModeWPA1PSKWPA2PSK;
                    } else if (Wpa2Psk) {
                        authModeString = "WPA2-PSK";
                        authMode = AuthModeWPA2PSK;
                    } else if (WpaPsk) {
                        authModeString = "WPA-PSK";
                        authMode = AuthModeWPAPSK;
                    } else if (Wpa && Wpa2) {
                        authModeString = "WPA-EAP WPA2-EAP";
                        authMode = AuthModeWPA1WPA2;
                    } else if (Wpa2) {
                        authModeString = "WPA2-EAP";
                        authMode = AuthModeWPA2;
                    } else if (Wpa) {
                        authModeString = "WPA-EAP";
                        authMode = AuthModeWPA;
                    } else {
                        authModeString = "OPEN";
                        authMode = AuthModeOpen;
                    }
                    break;
                }
                i++;
            }
        } else {
            // With Wi-Fi off, no scan is read and the last stored mode is returned.
            return authMode;
        }

        return authMode;
    }

    /*
    * 热点配网
     */
    public void startConnection(String ssid, String password, byte authMode) {
        // The parameter shadows the field, so the caller's value is sent, not the last lookup
        // result.
        ioTManagerNative.StartSmartConnection(ssid, password, authMode);
    }

    /*
   * 关闭热点配网
    */
    public void stopConnection() {
        ioTManagerNative.StopSmartConnection();
    }
}
