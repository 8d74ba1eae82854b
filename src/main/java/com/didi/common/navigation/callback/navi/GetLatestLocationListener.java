package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavListenerProvider;

/** Where the navigation asks for the latest location: the navigation's listener provider. */
public interface GetLatestLocationListener extends NavListenerProvider {
}
