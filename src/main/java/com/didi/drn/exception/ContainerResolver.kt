package com.didi.drn.exception

import com.facebook.drn.api.RNContainer
import com.facebook.react.bridge.ReactContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Containers by the root view tag of the surface they show, so an exception that names its
 * rootViewTag finds its container.
 */
object ContainerRegistry {
    private val containers = ConcurrentHashMap<Int, RNContainer>()

    @JvmStatic
    fun register(rootViewTag: Int, container: RNContainer) {
        containers[rootViewTag] = container
    }

    @JvmStatic
    fun unregister(rootViewTag: Int) {
        containers.remove(rootViewTag)
    }

    @JvmStatic
    fun resolve(rootViewTag: Int): RNContainer? = containers[rootViewTag]
}

internal fun ReactContext.resolveContainer(rootViewTag: Int): RNContainer? =
    ContainerRegistry.resolve(rootViewTag)
