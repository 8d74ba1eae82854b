package com.didi.nav.sdk.common.context;

/** The navigation's context as a trip page is made with it. */
public interface NavContext {
}
