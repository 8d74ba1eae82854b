package com.didi.onehybrid.api.delegate

/**
 * Stand-in for the web container kit's app runtime info delegate: what the host app tells the
 * container about itself. The app's default tells nothing.
 */
interface AppRuntimeInfoDelegate
