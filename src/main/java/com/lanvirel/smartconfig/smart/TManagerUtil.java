/*
 * Works out a scanned network's security type as a numeric auth mode and passes SSID, password and
 * that mode to the native IoTManagerNative smart-connection calls. The constructor fetches the
 * WifiManager once; getWifiInfo reads the most recent scan results, so a stale or empty scan gives
 * no match.
 */
package com.lanvirel.smartconfig.smart;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import mediatek.android.IoTManager.IoTManagerNative;

public class TManagerUtil {
	private final WifiInfo WifiInfo;
	private WifiManager wifiManager;
	private String ssid, authModeString;
	/**
	 * authMode is a field that is never reset, so a call that finds no matching SSID returns the
	 * previous call's mode, or 0 at first.
	 */
	private byte authMode=0, AuthModeOpen = 0, AuthModeShared = 1, AuthModeAutoSwitch = 2, AuthModeWPA = 3, AuthModeWPAPSK = 4, AuthModeWPANone = 5, AuthModeWPA2 = 6, AuthModeWPA2PSK = 7, AuthModeWPA1WPA2 = 8, AuthModeWPA1PSKWPA2PSK = 9;
	private IoTManagerNative ioTManagerNative;

	public TManagerUtil(Context mycontext) {
		super();
		wifiManager = (WifiManager) mycontext.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo = wifiManager.getConnectionInfo();
		ioTManagerNative = new IoTManagerNative();
	}

	public byte getWifiInfo(String SSID) {
		if (wifiManager.isWifiEnabled()) {
			List<ScanResult> ScanResultlist = wifiManager.getScanResults();
			int i = 0, len = ScanResultlist.size();
			for (; i < len; i++) {
				ScanResult AccessPoint = ScanResultlist.get(i);
				// Only the first result whose SSID matches exactly is classified, then the loop
				// stops.
				if (AccessPoint.SSID.equals(SSID)) {
					boolean WpaPsk = AccessPoint.capabilities.contains("WPA-PSK");
					boolean Wpa2Psk = AccessPoint.capabilities.contains("WPA2-PSK");
					boolean Wpa = AccessPoint.capabilities.contains("WPA-EAP");
					boolean Wpa2 = AccessPoint.capabilities.contains("WPA2-EAP");
					// WEP is tested first and shares mode 0 with open networks; then dual PSK
					// beats single PSK, which beats EAP, e.g. "[WPA-PSK-CCMP][WPA2-PSK-CCMP]"
					// yields 9.
					if (AccessPoint.capabilities.contains("WEP")) {
						authModeString = "OPEN-WEP";
						authMode = AuthModeOpen;
					} else {
						if (WpaPsk && Wpa2Psk) {
							authModeString = "WPA-PSK WPA2-PSK";
							authMode =AuthModeWPA1PSKWPA2PSK;
						} else {
							if (Wpa2Psk) {
								authModeString = "WPA2-PSK";
								authMode = AuthModeWPA2PSK;
							} else {
								if (WpaPsk) {
									authModeString = "WPA-PSK";
									authMode = AuthModeWPAPSK;
								} else {
									if (Wpa&& Wpa2) {
										authModeString = "WPA-EAP WPA2-EAP";
										authMode = AuthModeWPA1WPA2;
									} else {
										if (Wpa2) {
											authModeString = "WPA2-EAP";
											authMode = AuthModeWPA2;
										} else {
											if (Wpa) {
												authModeString = "WPA-EAP";
												authMode = AuthModeWPA;
											} else {
												authModeString = "OPEN";
												authMode = AuthModeOpen;
												break;
											}

										}
									}
								}
							}
						}
					}
					break;

				} 
			}

		} 
		// With Wi-Fi disabled no scan is read and the stored authMode comes back unchanged.
		return authMode;
	}
	/**
	 * The authMode parameter shadows the field, so the value sent is whatever the caller passes,
	 * not the last scan result.
	 */
	public void startConnection(final String ssid, final String password,final byte authMode){
		ioTManagerNative.StartSmartConnection(ssid, password, authMode);
	}
	
	public void stopConnection(){
		ioTManagerNative.StopSmartConnection();
	}
}
