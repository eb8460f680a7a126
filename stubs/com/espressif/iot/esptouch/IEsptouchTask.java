/*
 * Stand-in for the Espressif esptouch SDK (device side of the Wi-Fi configuration): only what
 * EsptouchAsyncTask calls. See EsptouchTask.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    /**
     * Sends the Wi-Fi to devices and waits for expectTaskResultCount of them to answer. The list
     * always holds at least one result; a failed one when no device answered.
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);
}
