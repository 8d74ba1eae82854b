package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/**
 * Passing null is allowed by the signature, so implementations must handle it.
 */
interface RemoveItemCallback {
    /**
     * Delete a single item.
     *
     * @param address
     * RpcPoi
     */
    fun removeItem(address: RpcPoi?)
}
