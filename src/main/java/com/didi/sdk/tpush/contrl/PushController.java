package com.didi.sdk.tpush.contrl;

import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.MessageListener;
import com.didi.sdk.tpush.config.PushOptions;
import com.didi.sdk.tpush.config.ServerAddress;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The push long link: one socket to the push server (the options' primary server, else the backup).
 * A frame is its length, the message type, an 8-byte message id and the payload; each frame that
 * arrives goes to the message listener (its data: the 8-byte message id, then the payload), and
 * connection answers go to the connection listeners.
 */
public final class PushController {

    public static final int RET_OK = 0;
    public static final int RET_CONNECT_FAILED = -1;
    public static final int RET_CLOSED = -2;

    private static final PushController INSTANCE = new PushController();

    private final List<IConnectionRspListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final AtomicLong nextMsgId = new AtomicLong(1);
    private volatile MessageListener messageListener;
    private volatile Socket socket;
    private volatile DataOutputStream out;
    private Thread link;
    private volatile PushOptions options;

    private PushController() {
    }

    public static PushController get() {
        return INSTANCE;
    }

    public static PushController getInstance() {
        return INSTANCE;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void addConnectionListener(IConnectionRspListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IConnectionRspListener listener) {
        connectionListeners.remove(listener);
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /** Connects on a thread of its own and reads frames there until the link ends; one link at a time. */
    public synchronized void start(final PushOptions options) {
        if (link != null && link.isAlive()) {
            return;
        }
        this.options = options;
        link = new Thread(() -> run(options), "push-link");
        link.setDaemon(true);
        link.start();
    }

    /** The options the link was last started with; null before a start. */
    public PushOptions getOptions() {
        return options;
    }

    public synchronized void stop() {
        // A start after a stop opens a new link at once; the old one ends on its closed socket.
        link = null;
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes one frame; msgId (8 bytes) receives the id given to it, low byte first. Returns false
     * when the link is down.
     */
    public boolean sendMessage(int type, byte[] data, byte[] msgId) {
        long id = nextMsgId.getAndIncrement();
        if (msgId != null) {
            for (int i = 0; i < msgId.length && i < 8; i++) {
                msgId[i] = (byte) (id >>> (8 * i));
            }
        }
        DataOutputStream o = out;
        if (o == null) {
            return false;
        }
        byte[] payload = data == null ? new byte[0] : data;
        try {
            synchronized (o) {
                o.writeInt(12 + payload.length);
                o.writeInt(type);
                o.writeLong(id);
                o.write(payload);
                o.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void run(PushOptions options) {
        Socket s = connect(options.primaryServer);
        if (s == null) {
            s = connect(options.backupServer);
        }
        if (s == null) {
            notifyConnection(RET_CONNECT_FAILED);
            return;
        }
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            synchronized (this) {
                if (link != Thread.currentThread()) {
                    s.close();
                    return;
                }
                out = new DataOutputStream(s.getOutputStream());
                socket = s;
            }
            notifyConnection(RET_OK);
            while (true) {
                int len = in.readInt();
                int cmdId = in.readInt();
                byte[] msg = new byte[len - 4];
                in.readFully(msg);
                MessageListener listener = messageListener;
                if (listener != null) {
                    listener.onReceive(msg.length, cmdId, msg);
                }
            }
        } catch (IOException e) {
            if (socket == s) {
                stop();
            }
            if (!replaced()) {
                notifyConnection(RET_CLOSED);
            }
        }
    }

    /** Whether a newer link took this thread's place. */
    private synchronized boolean replaced() {
        return link != null && link != Thread.currentThread();
    }

    private static Socket connect(ServerAddress address) {
        if (address == null) {
            return null;
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address.getHost(), address.getPort()), 30_000);
            return s;
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    private void notifyConnection(int retCode) {
        for (IConnectionRspListener listener : connectionListeners) {
            listener.onConnection(retCode);
        }
    }
}
