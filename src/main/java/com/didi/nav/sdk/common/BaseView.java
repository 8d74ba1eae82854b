package com.didi.nav.sdk.common;

/** A view of the navigation kit, bound to its presenter P. */
public interface BaseView<P> {
}
