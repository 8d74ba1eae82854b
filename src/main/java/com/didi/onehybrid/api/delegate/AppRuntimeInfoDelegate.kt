package com.didi.onehybrid.api.delegate

/**
 * The web container kit's app runtime info delegate: what the host app tells the
 * container about itself. The app's default tells nothing.
 */
interface AppRuntimeInfoDelegate
