package com.didi.onehybrid.jsbridge;

/**
 * The answer channel handed to a bridge module's method together with the page's arguments.
 */
public interface CallbackFunction {
}
