package com.didi.common.navigation.data;

/** A traversed trip's state, as the navigation's traverse option takes it. */
public class TraverIdStatusInfo extends TraverOption {
}
