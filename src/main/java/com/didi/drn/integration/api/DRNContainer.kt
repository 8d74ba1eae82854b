package com.didi.drn.integration.api

import com.didi.drn.bridge.container.ReactPackageProvider

/** The integration names of the container interface and of the providers of a host's React packages. */
typealias DRNContainer = com.didi.drn.api.core.DRNContainer
typealias DRNReactPackageProvider = ReactPackageProvider
