package com.didi.sdk.business.core.home.api.listener;

/**
 * A listener that the home page service registers and unregisters for its tasks. No file calls a
 * member of it, so it has none.
 */
public interface TaskListener {
}
