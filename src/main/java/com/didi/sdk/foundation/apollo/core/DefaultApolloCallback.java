package com.didi.sdk.foundation.apollo.core;

import com.didichuxing.apollo.sdk.callback.ApolloCallback;

/**
 * The toggle kit's callback that debug builds install.
 */
public class DefaultApolloCallback implements ApolloCallback {
}
