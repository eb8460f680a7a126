// Stand-in for the vilyever AndroidSocketClient library: the callbacks a SocketClient delivers
// on the main thread.
package com.vilyever.socketclient.helper;

import android.support.annotation.NonNull;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientDelegate {
    void onConnected(SocketClient client);

    /**
     * Also called when a connect attempt fails.
     */
    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket);
}
