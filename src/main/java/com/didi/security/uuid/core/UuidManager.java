/*
 * Keeps one process-wide instance that hands out a token from a delegate token manager. The nested
 * holder class creates that instance the first time getInstance runs. Callers must run init or
 * initDelegate first; until then getUuid returns an empty string.
 */
package com.didi.security.uuid.core;

import android.content.Context;

import com.didi.security.uuid.TokenOptions;
import com.didi.security.uuid.newtoken.TokenManager;

public class UuidManager {

    private static class Holder {
        private static final UuidManager INSTANCE = new UuidManager();
    }

    public static final String BLOCK_TAG = "pub_tech_native_waf_block_501_bt";
    private TokenManager delegate;

    public static UuidManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sets the delegate at most once; if TokenManager.getInstance returns null, a later call tries
     * again.
     */
    public synchronized void initDelegate() {
        if (delegate == null) {
            delegate = TokenManager.getInstance();
            if (delegate != null) {
                registerCallback();
            }
        }
    }

    /**
     * The context is not used.
     */
    public synchronized void init(Context context) {
        initDelegate();
    }

    // Enables both token options on the delegate.
    private void registerCallback() {
        delegate.setOptions(new TokenOptions() {
            @Override
            public boolean isAllowed() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
    }

    public String getUuid() {
        if (delegate != null) {
            return delegate.getToken();
        }
        return "";
    }

    public String getAltUuid() {
        return "";
    }

    public String getReserved() {
        return "";
    }
}
