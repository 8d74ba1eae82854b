/*
 * Keeps one LoginDelegate and an active flag in static fields shared by all callers. Each setView
 * call replaces the delegate stored before it.
 */
package com.didi.unifylogin.holder;

import com.didi.unifylogin.base.contract.LoginDelegate;

/**
 * 静态持有一个 LoginDelegate 及一个状态标记
 */
public class PageHolder {

    private static LoginDelegate view;
    public static boolean active;

    public static LoginDelegate getView() {
        return view;
    }

    public static void setView(LoginDelegate view) {
        PageHolder.view = view;
    }
}
