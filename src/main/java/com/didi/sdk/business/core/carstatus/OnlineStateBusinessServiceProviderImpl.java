// The online-state part's provider of OnlineStateBusinessServiceProvider, as the service registry
// lists it: the business kit's OnlineStateManager, which holds the state, sends the go-online and
// go-offline requests and tells the listeners.
package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;

public class OnlineStateBusinessServiceProviderImpl implements OnlineStateBusinessServiceProvider {

    @Override
    public boolean isOnline() {
        return OnlineStateManager.getInstance().isOnline();
    }

    @Override
    public void addListener(OnlineStateListener listener) {
        OnlineStateManager.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(OnlineStateListener listener) {
        OnlineStateManager.getInstance().removeListener(listener);
    }

    @Override
    public void startOff() {
        OnlineStateManager.getInstance().startOff();
    }

    @Override
    public void execute(Request request) {
        OnlineStateManager.getInstance().execute(request);
    }

    @Override
    public void execute(Request request, StatusListener listener) {
        OnlineStateManager.getInstance().execute(request, listener);
    }

    @Override
    public Request getLastRequest() {
        return OnlineStateManager.getInstance().getLastRequest();
    }
}
