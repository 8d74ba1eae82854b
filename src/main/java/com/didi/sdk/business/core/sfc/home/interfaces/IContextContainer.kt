/*
 * Generic container contract exposing an owner and observer registration.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

/**
 * desc 上下文容器接口
 */
interface IContextContainer<T> {

    /**
     * Owner may be null.
     */
    fun getOwnerContainer(): T?

    fun addObserver(observer: IContainerObserver)

    fun removeObserver(observer: IContainerObserver)

}
