/*
 * The speech kit's audio pipe: a ring of bytes with one writing and one reading stream. A full ring drops its oldest
 * bytes; a read waits for data until the writing side is closed.
 */
package com.weltetor.didispeech.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PipeBuffer {

    private final byte[] ring;
    private long written;
    private long read;
    private boolean closed;

    public PipeBuffer(int capacity) {
        ring = new byte[capacity];
    }

    public synchronized void open() {
        closed = false;
    }

    public synchronized void clear() {
        written = 0;
        read = 0;
        closed = false;
        notifyAll();
    }

    /** Steps the reading side back so that bytes already read come again. */
    public synchronized void rewind(int bytes) {
        read = Math.max(Math.max(0, written - ring.length), read - Math.max(0, bytes));
    }

    private synchronized void write(byte[] data, int offset, int length) throws IOException {
        if (closed) {
            throw new IOException("pipe closed");
        }
        for (int i = 0; i < length; i++) {
            ring[(int) (written++ % ring.length)] = data[offset + i];
        }
        read = Math.max(read, written - ring.length);
        notifyAll();
    }

    private synchronized int read(byte[] data, int offset, int length) throws IOException {
        while (written == read && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        if (written == read) {
            return -1;
        }
        int count = (int) Math.min(length, written - read);
        for (int i = 0; i < count; i++) {
            data[offset + i] = ring[(int) (read++ % ring.length)];
        }
        return count;
    }

    private synchronized void close() {
        closed = true;
        notifyAll();
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                PipeBuffer.this.write(b, off, len);
            }

            @Override
            public void close() {
                PipeBuffer.this.close();
            }
        };
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return PipeBuffer.this.read(b, off, len);
            }

            @Override
            public void close() {
                PipeBuffer.this.close();
            }
        };
    }
}
