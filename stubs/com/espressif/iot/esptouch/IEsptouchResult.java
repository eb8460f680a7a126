/*
 * Stand-in for the Espressif esptouch SDK (device side of the Wi-Fi configuration): only what
 * EsptouchAsyncTask calls. See EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    /** Whether a device took the configuration. */
    boolean isSuc();

    /** The configured device's BSSID as plain hex, e.g. "18fe34a1b2c3". */
    String getBssid();

    /** Whether the task was interrupted before a device answered. */
    boolean isCancelled();

    /** The address the configured device got on the network. */
    InetAddress getInetAddress();
}
