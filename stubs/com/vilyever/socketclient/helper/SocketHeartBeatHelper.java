// Stand-in for the vilyever AndroidSocketClient library: heartbeat settings of a SocketClient.
// The interval is only stored; this stand-in sends no heartbeat, as the library sends none
// while no heartbeat data is set (the app never sets any).
package com.vilyever.socketclient.helper;

public class SocketHeartBeatHelper {

    /**
     * 心跳包发送间隔, in milliseconds; not above 0 means no heartbeat.
     */
    private long heartBeatInterval;
    public SocketHeartBeatHelper setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
        return this;
    }
}
