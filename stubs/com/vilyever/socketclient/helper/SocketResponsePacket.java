// Stand-in for the vilyever AndroidSocketClient library: one message received from the peer,
// decoded with the client's charset.
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    public SocketResponsePacket(String message) {
        this.message = message;
    }

    private final String message;
    public String getMessage() {
        return message;
    }
}
