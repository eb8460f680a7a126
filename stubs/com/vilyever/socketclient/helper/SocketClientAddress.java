// Stand-in for the vilyever AndroidSocketClient library: the remote address a SocketClient
// connects to, with its connection timeout in milliseconds.
package com.vilyever.socketclient.helper;

import java.net.InetSocketAddress;

public class SocketClientAddress {

    public SocketClientAddress(String remoteIP, int remotePort, int connectionTimeout) {
        this.remoteIP = remoteIP;
        this.remotePort = remotePort;
        this.connectionTimeout = connectionTimeout;
    }

    public InetSocketAddress getInetSocketAddress() {
        return new InetSocketAddress(remoteIP, remotePort);
    }

    private final String remoteIP;
    public String getRemoteIP() {
        return remoteIP;
    }

    private final int remotePort;
    public int getRemotePort() {
        return remotePort;
    }

    /**
     * 连接超时时间, in milliseconds.
     */
    private final int connectionTimeout;
    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
