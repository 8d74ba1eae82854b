/*
 * The business kit's online-state manager: holds whether the driver is online, sends the go-online
 * (dStartOff) and go-offline (dEndOff) requests through the app's HTTP client to the app's backend,
 * checks the answer for an intercept (the server stops the change and the state stays; a request that
 * shows dialogs hands the intercept to the app's intercept path, else shows the server's message), and tells
 * the listeners of each change on the main thread. A state that the server or a dialog sets (an
 * event of the driver's info, a dialog button) is taken as it comes, with no request; a sign-out sets it
 * offline the same way. It is also
 * the online-state service and the car status service and manager, the names the app's callers use.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnlineStateManager implements OnlineStateService, CarStatusService, CarStatusManager {
    static final String PATH_START_OFF = "dStartOff/index";
    static final String PATH_END_OFF = "dEndOff/index";

    private static final OnlineStateManager INSTANCE = new OnlineStateManager();

    private final List<OnlineStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean online;
    private volatile Request lastRequest;

    /** The answer of dStartOff and dEndOff: the state the server holds, or the intercept that stopped the change. */
    public static class StatusResponse extends BaseNetResponse {
        @SerializedName("data")
        public Data data;

        public static class Data {
            @SerializedName("online")
            public int online;
            @SerializedName("intercept")
            public InterceptModel intercept;
        }
    }

    private OnlineStateManager() {
        // A sign-out takes the driver offline as the server does (its listeners, the location reporter's among
        // them, hear it), so that the next driver starts offline.
        AppInfo.getInstance().addLoginStateChangedListener(signedIn -> {
            if (!signedIn) {
                setOnlineState(Companion.getOfflineState());
            }
        });
    }

    public static OnlineStateManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void addListener(OnlineStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnlineStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void startOff() {
        execute(Request.getStartOffRequest());
    }

    @Override
    public void execute(Request request) {
        execute(request, null);
    }

    @Override
    public void execute(final Request request, final StatusListener statusListener) {
        if (request == null) {
            return;
        }
        lastRequest = request;
        NetRequest.Builder builder = new NetRequest.Builder()
                .setPath(request.mode == Request.MODE_START_OFF ? PATH_START_OFF : PATH_END_OFF)
                .setPost(true)
                .withAuth(true)
                .addParam("force", request.force ? 1 : 0)
                .addParam("timeout", request.timeout);
        if (request.reason != null) {
            builder.addParam("reason", request.reason);
        }
        NetManager.getInstance().send(builder.build(), new NetRequestCallback<StatusResponse>() {
            @Override
            public void onReceiveResponse(String id, StatusResponse response) {
                StatusResponse.Data data = response == null ? null : response.data;
                if (response == null || response.errno != 0 || data == null || data.intercept != null) {
                    refused(request, statusListener, response);
                } else {
                    update(data.online == 1, statusListener);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                refused(request, statusListener, error);
            }
        });
    }

    @Override
    public Request getLastRequest() {
        return lastRequest;
    }

    @Override
    public void dispatchEvent(OnlineEvent event) {
        setOnlineState(event);
    }

    /** The state set by the server or a dialog (no request): the listeners hear a change, success false. */
    @Override
    public void setOnlineState(State state) {
        apply(state, false);
    }

    /** Sets the state and tells the listeners even when it stays, so that they take it again. */
    @Override
    public void update(State state) {
        apply(state, true);
    }

    private void apply(State state, boolean always) {
        if (state == null || (state.value != State.ONLINE && state.value != State.OFFLINE)) {
            return;
        }
        final boolean nowOnline = state.value == State.ONLINE;
        boolean changed = online != nowOnline;
        online = nowOnline;
        if (changed || always) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OnlineStateListener listener : listeners) {
                    if (nowOnline) {
                        listener.onStartOff(false, new Bundle());
                    } else {
                        listener.onEndOff(false, new Bundle());
                    }
                }
            });
        }
    }

    private void refused(Request request, StatusListener statusListener, BaseNetResponse answer) {
        if (request.showDialog) {
            tellRefusal(answer);
        }
        if (request.mode == Request.MODE_START_OFF) {
            for (OnlineStateListener listener : listeners) {
                listener.onStartOffFail(true);
            }
        } else {
            for (OnlineStateListener listener : listeners) {
                listener.onEndOffFail(true);
            }
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(online);
        }
    }

    /**
     * The answer's intercept goes to the app's intercept path (its dialog, page, face check or recording);
     * without one, or when that path can't take it, the server's message is shown.
     */
    private static void tellRefusal(BaseNetResponse answer) {
        StatusResponse.Data data = answer instanceof StatusResponse ? ((StatusResponse) answer).data : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean intercepted = data != null && data.intercept != null
                    && CarStatusApi.getInstance().intercept(new InterceptInfo.Builder().build(data.intercept));
            if (!intercepted && answer != null) {
                ToastManager.getInstance().show(answer.errmsg);
            }
        });
    }

    private void update(boolean nowOnline, StatusListener statusListener) {
        boolean changed = online != nowOnline;
        online = nowOnline;
        if (changed) {
            for (OnlineStateListener listener : listeners) {
                tell(listener, nowOnline);
            }
            if (statusListener != null && !listeners.contains(statusListener)) {
                tell(statusListener, nowOnline);
            }
        } else if (statusListener != null) {
            statusListener.onStatusChanged(nowOnline);
        }
    }

    /** success is true: a request of this app made the change. */
    private static void tell(OnlineStateListener listener, boolean nowOnline) {
        if (nowOnline) {
            listener.onStartOff(true, new Bundle());
        } else {
            listener.onEndOff(true, new Bundle());
        }
    }
}
