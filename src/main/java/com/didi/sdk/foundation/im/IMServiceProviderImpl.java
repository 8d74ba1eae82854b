// The chat part's provider of the business kit's IM service: hands on to the IM kit's entry,
// ImManager (whether chat is on, an order's chat session); a refresh has no chat entry to refresh
// while the IM kit is a stand-in.
package com.didi.sdk.foundation.im;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ImManager;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(IMServiceProvider.class)
public class IMServiceProviderImpl implements IMServiceProvider {

    @Override
    public void refreshIM(InvokeImParamsI params) {
    }

    @Override
    public boolean isIMEnabled() {
        return ImManager.getInstance().isImEnabled();
    }

    @Override
    public long getSessionId(IMOrderInfo order) {
        return ImManager.getInstance().getSessionId(order);
    }
}
