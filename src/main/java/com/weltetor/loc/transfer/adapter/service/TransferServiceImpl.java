/*
 * Relays events between registered TransferCallback objects and TransferEventListener objects
 * through one background HandlerThread started in the constructor. Each public method except
 * setStringCallback posts its work to that thread's Handler, so both sets and the running flag are
 * only touched on that thread, in posting order. The no-argument start and release switch the
 * running flag and send onStart or onStop to every callback. The other overloads forward only
 * while running and only when the target set is non-empty: start(int, Map) and start(int) go to
 * callbacks, and release(int, Map) goes to listeners.
 */
package com.weltetor.loc.transfer.adapter.service;

import android.os.Handler;
import android.os.HandlerThread;

import com.weltetor.loc.transfer.adapter.StringCallback;
import com.weltetor.loc.transfer.adapter.TransferCallback;
import com.weltetor.loc.transfer.adapter.TransferEventListener;
import com.weltetor.loc.transfer.adapter.TransferService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@com.didichuxing.foundation.spi.annotation.ServiceProvider(TransferService.class)
public class TransferServiceImpl implements TransferService {

    /**
     * HashSet, so delivery order is unspecified and an element equal to one already present is
     * rejected.
     */
    private HashSet<TransferCallback> btServices = new HashSet<>();
    private HashSet<TransferEventListener> locServices = new HashSet<>();

    /**
     * Read and written only inside posted tasks on the handler thread.
     */
    private boolean running = false;

    private HandlerThread handlerThread = new HandlerThread("BTLOC_TRANSFER_INTERNAL_THREAD");
    /**
     * Every public method that posts work returns silently when this is null, dropping the
     * request.
     */
    private volatile Handler handler;

    public TransferServiceImpl() {
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that is not alive.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void start() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                startInternal();
            }
        });
    }

    private void startInternal() {
        TransferLog.info("[LocTransfer] startInternal --> isRunning:"
                + running);
        // A repeated start only logs, so each callback gets onStart once per start/release cycle.
        if (running) {
            return;
        }
        running = true;
        // Callbacks added while running get onStart in addTransferCallbackInternal instead.
        for (TransferCallback service : btServices) {
            service.onStart();
        }
    }

    @Override
    public void release() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                stopInternal();
            }
        });
    }

    private void stopInternal() {
        TransferLog.info("[LocTransfer] stopInternal --> isRunning:"
                + running);
        // Release without a prior start only logs, so onStop is never sent twice in a row.
        if (!running) {
            return;
        }
        running = false;
        for (TransferCallback service : btServices) {
            service.onStop();
        }
    }

    @Override
    public void addListener(final TransferEventListener listener) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addLocServiceInternal(listener);
            }
        });
    }

    private void addLocServiceInternal(TransferEventListener service) {
        // HashSet.add returns false for an equal listener already present; the set stays unchanged
        // and only a warning is logged.
        if (!locServices.add(service)) {
            TransferLog.warn("[LocTransfer] loc service has been added");
        }
    }

    @Override
    public void removeListener(final TransferEventListener listener) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeLocServiceInternal(listener);
            }
        });
    }

    private void removeLocServiceInternal(TransferEventListener service) {
        // Removing a listener that is not present does nothing.
        locServices.remove(service);
    }

    @Override
    public void addCallback(final TransferCallback btService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                addTransferCallbackInternal(btService);
            }
        });
    }

    private void addTransferCallbackInternal(TransferCallback btService) {
        // A duplicate is logged and ignored, so a service already started is not started again.
        if (!btServices.add(btService)) {
            TransferLog.warn("[LocTransfer] bt service has been added");
            return;
        }
        // Brings a callback added while running up to the current state; one added while stopped
        // waits for the next start.
        if (running) {
            btService.onStart();
        }
    }

    @Override
    public void removeCallback(final TransferCallback btService) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeTransferCallbackInternal(btService);
            }
        });
    }

    private void removeTransferCallbackInternal(TransferCallback btService) {
        // A removed callback is not sent onStop, even while running.
        btServices.remove(btService);
    }

    @Override
    public void start(final int type, final Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setLocDataInternal(type, data);
            }
        });
    }

    private void setLocDataInternal(int type, Map<String, String> data) {
        // Events posted before start or after release are dropped with a warning, not queued for
        // later.
        if (!running) {
            TransferLog.warn("[LocTransfer] setLocDataInternal: service not running");
            return;
        }
        if (btServices.isEmpty()) {
            TransferLog.warn("[LocTransfer] setLocDataInternal: bt service is empty");
            return;
        }
        for (TransferCallback service : btServices) {
            // The map is copied here on the handler thread, so caller changes made before the task
            // runs are seen; each callback then gets its own copy, isolated from the others. data
            // must be non-null, since the HashMap copy constructor throws on null.
            service.onEvent(type, new HashMap<>(data));
        }
    }

    @Override
    public void release(final int type, final Map<String, String> data) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setBtDataInternal(type, data);
            }
        });
    }

    private void setBtDataInternal(int type, Map<String, String> data) {
        // Same gating as setLocDataInternal, but the target set is the listeners.
        if (!running) {
            TransferLog.warn("[LocTransfer] setBtDataInternal: service not running");
            return;
        }
        if (locServices.isEmpty()) {
            TransferLog.warn("[LocTransfer] setBtDataInternal: loc service is empty");
            return;
        }
        for (TransferEventListener service : locServices) {
            // Each listener gets a separate copy, as in setLocDataInternal.
            service.onEvent(type, new HashMap<>(data));
        }
    }

    @Override
    public void setStringCallback(StringCallback logger) {
        // Runs on the caller's thread; a null logger is ignored and the earlier one stays in
        // place.
        if (logger != null) {
            TransferLog.logger = logger;
        }
    }

    @Override
    public void start(final int state) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStateChangedInternal(state);
            }
        });
    }

    private void onStateChangedInternal(int state) {
        if (!running) {
            TransferLog.warn("[LocTransfer] onStateChangedInternal: service not running");
            return;
        }
        // Events go only to callbacks; listeners never receive this state.
        if (btServices.isEmpty()) {
            TransferLog.warn("[LocTransfer] onStateChangedInternal: bt service is empty");
            return;
        }
        for (TransferCallback service : btServices) {
            service.onEvent(state);
        }
    }
}
