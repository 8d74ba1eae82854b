/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The toggle service: holds the toggles that a test sets; all others are off. */
public final class Apollo {
    private static final Map<String, ApolloToggle2> TOGGLES = new HashMap<String, ApolloToggle2>();
    private static final List<OnToggleStateChangeListener> LISTENERS = new ArrayList<OnToggleStateChangeListener>();
    private static Context context;
    private static String token;
    private static boolean testEnv;
    private static String appName;
    private static String appVersion;
    private static boolean started;
    private static IUserInfoProvider userInfoProvider;
    private static final List<com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver> UPDATE_OBSERVERS =
            new ArrayList<com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver>();
    private static com.didichuxing.apollo.sdk.callback.ApolloCallback callback;

    private Apollo() {
    }

    /** Sets a toggle for tests; a null params map means no parameters. */
    public static synchronized void setToggle(String name, boolean allow, Map<String, Object> params) {
        TOGGLES.put(name, new ApolloToggle2(name, allow, params));
        notifyChanged();
    }

    /** Registers a listener told after every change of the toggles. */
    public static synchronized void addToggleStateChangeListener(OnToggleStateChangeListener listener) {
        LISTENERS.add(listener);
    }

    private static void notifyChanged() {
        for (OnToggleStateChangeListener listener : new ArrayList<OnToggleStateChangeListener>(LISTENERS)) {
            listener.onStateChanged();
        }
    }

    /** Drops every toggle that a test set. */
    public static synchronized void reset() {
        TOGGLES.clear();
        LISTENERS.clear();
        UPDATE_OBSERVERS.clear();
    }

    public static synchronized ApolloToggle2 getToggle(String name) {
        return getToggle(name, false);
    }

    /** The toggle set for the name, else one answering defaultAllow with no parameters. */
    public static synchronized ApolloToggle2 getToggle(String name, boolean defaultAllow) {
        ApolloToggle2 toggle = TOGGLES.get(name);
        return toggle != null ? toggle : new ApolloToggle2(name, defaultAllow, null);
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }

    public static void setToken(String t) {
        token = t;
    }

    public static String getToken() {
        return token;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static boolean getTestEnv() {
        return testEnv;
    }

    public static void enable(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static void start() {
        started = true;
        List<com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver> observers;
        synchronized (Apollo.class) {
            observers = new ArrayList<com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver>(UPDATE_OBSERVERS);
        }
        for (com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver observer : observers) {
            observer.onUpdated();
        }
    }

    public static void stop() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setCallback(com.didichuxing.apollo.sdk.callback.ApolloCallback c) {
        callback = c;
    }

    /** Told after every change of the toggles. */
    public static void addObserver(final com.didichuxing.apollo.sdk.observer.ToggleChangeObserver observer) {
        addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                observer.onChanged();
            }
        });
    }

    /** Told after the toggles were loaded: here each start, which finds the toggles as set. */
    public static synchronized void addObserver(com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver observer) {
        UPDATE_OBSERVERS.add(observer);
    }
}
