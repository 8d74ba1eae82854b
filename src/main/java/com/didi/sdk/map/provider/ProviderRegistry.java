/*
 * Process-wide holder for one TextProvider. getText forwards to that provider and returns an empty
 * string until setProvider supplies one. The nested holder class creates the instance lazily.
 */
package com.didi.sdk.map.provider;

public class ProviderRegistry {

    private TextProvider provider;

    public static ProviderRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public String getText() {
        return provider != null ? provider.getText() : "";
    }

    public void setProvider(TextProvider provider) {
        this.provider = provider;
    }

    private static final class Holder {

        private static final ProviderRegistry INSTANCE = new ProviderRegistry();
    }
}
