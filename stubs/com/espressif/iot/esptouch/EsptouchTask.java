/*
 * Stand-in for the Espressif esptouch SDK (device side of the Wi-Fi configuration). No device can
 * be reached here, so a configuration call is answered by one configured device whose BSSID comes
 * from the system property "weather.esptouch.bssid" (default "18fe34a1b2c3") and whose address
 * comes from "weather.esptouch.ip" (default "127.0.0.1").
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    /**
     * The real task would send apSsid and apPassword to the devices; the stand-in sends nothing.
     */
    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        String bssid = System.getProperty("weather.esptouch.bssid", "18fe34a1b2c3");
        String ip = System.getProperty("weather.esptouch.ip", "127.0.0.1");
        InetAddress address;
        try {
            address = InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            throw new IllegalStateException("weather.esptouch.ip is not an address: " + ip, e);
        }
        List<IEsptouchResult> results = new ArrayList<>();
        results.add(new EsptouchResult(true, bssid, address));
        return results;
    }
}
