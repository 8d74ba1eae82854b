package com.sdk.poibase.homecompany;

import android.os.Handler;
import android.os.Looper;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

/** Tells the registered listeners of each change of the home and company addresses, on the main thread. */
public class PoiDispatcher {
    private final List<HomeCompanyListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void addListener(HomeCompanyListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(HomeCompanyListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void postHomePoi(final RpcPoi home) {
        post(l -> l.onHomeChanged(home));
    }

    public void postCompanyPoi(final RpcPoi company) {
        post(l -> l.onCompanyChanged(company));
    }

    public void postHomeAndCompanyPoi(final RpcPoi home, final RpcPoi company) {
        post(l -> l.onHomeCompanyChanged(home, company));
    }

    public void postDeleteHome() {
        post(HomeCompanyListener::onHomeCleared);
    }

    public void postDeleteCompany() {
        post(HomeCompanyListener::onCompanyCleared);
    }

    public void postDeleteHomeAndCompany() {
        post(HomeCompanyListener::onHomeCompanyCleared);
    }

    private interface Call {
        void on(HomeCompanyListener listener);
    }

    private void post(final Call call) {
        handler.post(() -> {
            List<HomeCompanyListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners);
            }
            for (HomeCompanyListener l : copy) {
                call.on(l);
            }
        });
    }
}
