package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner produced by [ownerProducer].
 * @param ownerProducer produces the ViewModelStoreOwner whose store is returned.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    /**
     * The owner is produced on every call, so the store comes from whichever owner the producer
     * yields at that moment.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
