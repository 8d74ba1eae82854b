package com.didi.drn.core

/** The instance's name of the instance manager, which gives a page its React host. */
typealias ReactHostProvider = DRNInstanceManager
