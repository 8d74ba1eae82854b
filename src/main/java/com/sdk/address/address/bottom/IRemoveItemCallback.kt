package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/** Takes a deleted address's row out of the list that shows it. */
interface IRemoveItemCallback {
    fun removeItem(poi: RpcPoi)
}
