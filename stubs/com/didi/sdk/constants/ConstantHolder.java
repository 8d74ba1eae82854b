/*
 * Stand-in for the maker's constants kit (not served by any registry): holds the ConstantListener
 * that the host sets.
 */
package com.didi.sdk.constants;

public final class ConstantHolder {
    private static final ConstantHolder INSTANCE = new ConstantHolder();

    private volatile ConstantListener constantListener;

    private ConstantHolder() {
    }

    public static ConstantHolder getInstance() {
        return INSTANCE;
    }

    public ConstantListener getConstantListener() {
        return constantListener;
    }

    public void setConstantListener(ConstantListener listener) {
        constantListener = listener;
    }
}
