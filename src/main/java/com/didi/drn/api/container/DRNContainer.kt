package com.didi.drn.api.container

/** Another package the DRN files name the container interface under. */
typealias DRNContainer = com.didi.drn.api.core.DRNContainer
