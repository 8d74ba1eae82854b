/*
 * Plain stand-in for the push server that the app's long link connects to, which can't be had: a
 * TCP server on loopback. Each frame is its length, the message type, an 8-byte message id and the
 * payload. push() sends a frame to every connected app; frames the apps send are kept, in order,
 * for next(). Tests start it and point the app's push host setting (the system property
 * driver.push.host, host:port) at address().
 */
package com.peltelin.driver.backend;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class PushGateway {

    /** One frame from an app. */
    public static final class Frame {
        public final int type;
        public final long msgId;
        public final byte[] payload;

        Frame(int type, long msgId, byte[] payload) {
            this.type = type;
            this.msgId = msgId;
            this.payload = payload;
        }
    }

    private final ServerSocket server;
    private final List<DataOutputStream> apps = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Frame> received = new LinkedBlockingQueue<>();
    private final AtomicLong nextSeq = new AtomicLong(1);

    private PushGateway(ServerSocket server) {
        this.server = server;
    }

    public static PushGateway start() throws IOException {
        PushGateway gateway = new PushGateway(new ServerSocket(0, 8, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(gateway::accept, "push-gateway");
        accept.setDaemon(true);
        accept.start();
        return gateway;
    }

    public String address() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    public int connections() {
        return apps.size();
    }

    /** Sends a frame to every connected app; returns how many it reached. */
    public int push(int type, byte[] payload) {
        long seq = nextSeq.getAndIncrement();
        int reached = 0;
        for (DataOutputStream out : apps) {
            try {
                synchronized (out) {
                    out.writeInt(12 + payload.length);
                    out.writeInt(type);
                    out.writeLong(seq);
                    out.write(payload);
                    out.flush();
                }
                reached++;
            } catch (IOException e) {
                apps.remove(out);
            }
        }
        return reached;
    }

    /** The next frame an app sent, waiting up to the given time; null if none came. */
    public Frame next(long timeoutMs) throws InterruptedException {
        return received.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                apps.add(out);
                Thread read = new Thread(() -> read(s, out), "push-gateway-app");
                read.setDaemon(true);
                read.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s, DataOutputStream out) {
        try (DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (true) {
                int len = in.readInt();
                int type = in.readInt();
                long id = in.readLong();
                byte[] payload = new byte[len - 12];
                in.readFully(payload);
                received.add(new Frame(type, id, payload));
            }
        } catch (IOException e) {
            apps.remove(out);
        }
    }
}
