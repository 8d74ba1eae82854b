/*
 * Process-wide facade over a TransferService implementation found through the SPI ServiceLoader.
 * The implementation is looked up once, when Holder first creates the singleton, and every public
 * method forwards its arguments unchanged to it. While the delegate is null, each call returns
 * without doing anything, so callers need no null check of their own.
 */
package com.weltetor.loc.transfer.adapter;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Map;

public class TransferManager {

    /**
     * Integer codes for the int arguments of start, release and events; CODE_1_B and CODE_2_B hold
     * 1 and 2, so they are equal to CODE_1 and CODE_2 and cannot be told apart by value.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_1_B = 1;
    public static final int CODE_2_B = 2;

    private static volatile TransferManager instance;

    private TransferService delegate = null;

    /**
     * Private, so the only instance comes from Holder; the service lookup therefore runs once.
     */
    private TransferManager() {
        delegate = (TransferService) ServiceLoader.load(TransferService.class).get();
    }

    /**
     * Lazy and thread-safe by the holder idiom: the JVM initialises Holder, and with it the
     * manager, on the first call only.
     */
    public static TransferManager getInstance() {
        return Holder.INSTANCE;
    }

    public void start(int code, Map<String, String> val) {
        TransferService delegate = this.getDelegate();
        // No implementation was loaded, so the call is dropped.
        if (delegate == null) {
            return;
        }
        delegate.start(code, val);
    }

    public void release(int code, Map<String, String> val) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.release(code, val);
    }

    public void addListener(TransferEventListener listener) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.addListener(listener);
    }

    public void removeListener(TransferEventListener listener) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.removeListener(listener);
    }

    public void addCallback(TransferCallback callback) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.addCallback(callback);
    }

    public void removeCallback(TransferCallback callback) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.removeCallback(callback);
    }

    public void start() {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.start();
    }

    public void release() {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.release();
    }

    public void start(int type) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.start(type);
    }

    public void setStringCallback(StringCallback callback) {
        TransferService delegate = this.getDelegate();
        if (delegate == null) {
            return;
        }
        delegate.setStringCallback(callback);
    }

    /**
     * The delegate is assigned only in the constructor, so this returns the same object for the
     * life of the manager.
     */
    private TransferService getDelegate() {
        return this.delegate;
    }

    private static class Holder {
        static final TransferManager INSTANCE = new TransferManager();
    }
}
