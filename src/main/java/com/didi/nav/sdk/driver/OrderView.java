package com.didi.nav.sdk.driver;

/** An order page's view, told by its listener T. */
public interface OrderView<T> {
}
