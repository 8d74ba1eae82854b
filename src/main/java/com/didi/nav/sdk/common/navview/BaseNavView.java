package com.didi.nav.sdk.common.navview;

import android.content.Context;

import com.didi.nav.sdk.common.NavigationAdapter;

/**
 * The base of the navigation page's guidance views: the page's context, the navigation they show
 * (its adapter, when one is given) and who drives them.
 */
public abstract class BaseNavView implements NavView {
    protected final Context context;
    protected NavigationAdapter navigationAdapter;
    private NavView.Controller controller;

    protected BaseNavView(Context context) {
        this.context = context;
    }

    @Override
    public void setController(NavView.Controller controller) {
        this.controller = controller;
    }
}
