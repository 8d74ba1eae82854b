package com.didi.nav.sdk.common.mode;

/** The vector (drawn) crossing enlargement mode of the page. */
public class VectorMode {
}
