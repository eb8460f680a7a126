// Stand-in for the vilyever AndroidSocketClient library: a small client over java.net.Socket.
// connect() opens the socket on a background thread; strings go out as UTF-8 bytes with no
// trailer (the library's default, which the app keeps); every chunk one read returns is one
// message (no receive trailer is set, so none is looked for or stripped). Delegates are
// called on the main thread.
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SocketClient {

    private static final Charset CHARSET = Charset.forName("UTF-8");

    /** One sending thread shared by all clients, so writes stay off the main thread and in order. */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SocketClient-sender");
            thread.setDaemon(true);
            return thread;
        }
    });

    private enum State {
        Disconnected, Connecting, Connected
    }

    private final SocketClientAddress address;
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private final List<SocketClientDelegate> delegates = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private State state = State.Disconnected;
    /** The socket of the current connection; null while disconnected or connecting. */
    private Socket socket;
    /** Counts connect() calls, so a superseded connection thread changes nothing. */
    private int generation;

    public SocketClient(SocketClientAddress address) {
        this.address = address;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        synchronized (delegates) {
            if (!delegates.contains(delegate)) {
                delegates.add(delegate);
            }
        }
    }

    /**
     * Does nothing unless disconnected. The result arrives through onConnected, or
     * onDisconnected if the connection fails.
     */
    public void connect() {
        final int myGeneration;
        synchronized (this) {
            if (state != State.Disconnected) {
                return;
            }
            state = State.Connecting;
            myGeneration = ++generation;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection(myGeneration);
            }
        }, "SocketClient-" + address.getRemoteIP() + ":" + address.getRemotePort());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Closes the connection; onDisconnected follows on the main thread.
     */
    public void disconnect() {
        Socket toClose;
        synchronized (this) {
            if (state == State.Disconnected) {
                return;
            }
            toClose = socket;
            if (toClose == null) {
                // Still connecting: drop that attempt and report the disconnect here.
                generation++;
                state = State.Disconnected;
            }
        }
        if (toClose != null) {
            // The reading thread then ends and reports the disconnect.
            closeQuietly(toClose);
        } else {
            postDisconnected();
        }
    }

    public synchronized boolean isConnected() {
        return state == State.Connected;
    }

    public synchronized boolean isDisconnected() {
        return state == State.Disconnected;
    }

    public synchronized boolean isConnecting() {
        return state == State.Connecting;
    }

    /**
     * Sends the message as UTF-8 bytes with nothing appended. Dropped unless connected, as the
     * library does.
     */
    public void sendString(String message) {
        final Socket target;
        synchronized (this) {
            if (state != State.Connected) {
                return;
            }
            target = socket;
        }
        final byte[] data = message.getBytes(CHARSET);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    target.getOutputStream().write(data);
                    target.getOutputStream().flush();
                } catch (IOException e) {
                    // A broken socket also ends the reading thread, which reports it.
                    closeQuietly(target);
                }
            }
        });
    }

    private void runConnection(int myGeneration) {
        Socket s = new Socket();
        try {
            s.connect(address.getInetSocketAddress(), address.getConnectionTimeout());
        } catch (IOException e) {
            closeQuietly(s);
            endConnection(myGeneration);
            return;
        }
        synchronized (this) {
            if (myGeneration != generation) {
                // disconnect() was called while connecting.
                closeQuietly(s);
                return;
            }
            socket = s;
            state = State.Connected;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : copyDelegates()) {
                    delegate.onConnected(SocketClient.this);
                }
            }
        });

        byte[] buffer = new byte[4096];
        try {
            InputStream in = s.getInputStream();
            int count;
            while ((count = in.read(buffer)) != -1) {
                final SocketResponsePacket packet =
                        new SocketResponsePacket(new String(buffer, 0, count, CHARSET));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (SocketClientDelegate delegate : copyDelegates()) {
                            delegate.onResponse(SocketClient.this, packet);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // Closed by disconnect() or by the peer.
        }
        closeQuietly(s);
        endConnection(myGeneration);
    }

    private void endConnection(int myGeneration) {
        synchronized (this) {
            if (myGeneration != generation) {
                return;
            }
            socket = null;
            state = State.Disconnected;
        }
        postDisconnected();
    }

    private void postDisconnected() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketClientDelegate delegate : copyDelegates()) {
                    delegate.onDisconnected(SocketClient.this);
                }
            }
        });
    }

    private List<SocketClientDelegate> copyDelegates() {
        synchronized (delegates) {
            return new ArrayList<>(delegates);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // Nothing left to do with a socket that fails to close.
        }
    }
}
