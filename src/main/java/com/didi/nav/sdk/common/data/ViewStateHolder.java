package com.didi.nav.sdk.common.data;

/** The navigation view's state the page restores after a layout change. */
public class ViewStateHolder {
}
