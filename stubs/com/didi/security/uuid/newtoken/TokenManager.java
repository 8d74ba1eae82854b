/*
 * Stand-in for the device token kit (its token server can't be had): a random id made once per
 * process, given while the options allow and enable it, else "".
 */
package com.didi.security.uuid.newtoken;

import com.didi.security.uuid.TokenOptions;

import java.util.UUID;

public final class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();
    private final String token = UUID.randomUUID().toString();
    private volatile TokenOptions options;

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public void setOptions(TokenOptions options) {
        this.options = options;
    }

    public String getToken() {
        TokenOptions current = options;
        return current != null && current.isAllowed() && current.isEnabled() ? token : "";
    }
}
