package com.didi.drn.performance.listener

import com.didi.drn.api.core.DRNContainer

/** The name the instance listeners give the container that takes a page's performance items. */
typealias PerformanceListener = DRNContainer
