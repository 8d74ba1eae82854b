/*
 * Each call invokes the owner producer afresh and returns that owner's ViewModelStore, so nothing
 * is cached here.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * () -> ViewModelStore
 */
class ViewModelStoreLambda(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return ownerProducer.invoke().viewModelStore
  }
}
