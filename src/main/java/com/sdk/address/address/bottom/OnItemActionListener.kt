package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * A row of the bottom address list acted on: chosen, deleted, or reported as wrong. The rows call
 * it under their own names (with the row's recommendation flag and sub-POI position); those lead
 * to the list's.
 */
interface OnItemActionListener {
    fun onItemClick(item: RpcPoi, position: Int)

    fun onDelete(item: RpcPoi, position: Int)

    fun onClickReportPoi(poi: RpcPoi?, position: Int)

    fun onItemClick(isRec: Boolean, poi: RpcPoi?, trackParameter: RpcRecSug.TrackParameterForChild?, position: Int, childPosition: Int) {
        if (poi != null) {
            onItemClick(poi, position)
        }
    }

    /** The row's delete button: the list deletes the address and the row leaves the list. */
    fun onDeleteClick(poi: RpcPoi, removeItemCallback: IRemoveItemCallback?) {
        onDelete(poi, -1)
        removeItemCallback?.removeItem(poi)
    }

    fun onReportClick(poi: RpcPoi) = onClickReportPoi(poi, -1)
}
