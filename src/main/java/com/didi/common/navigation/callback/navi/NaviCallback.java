package com.didi.common.navigation.callback.navi;

import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavGuidanceListener;

/** The navigation's guidance callback. */
public interface NaviCallback extends NavGuidanceListener {
}
