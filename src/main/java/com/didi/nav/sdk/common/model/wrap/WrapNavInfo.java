package com.didi.nav.sdk.common.model.wrap;

/** The navigation information an assistant card shows. */
public class WrapNavInfo {
}
