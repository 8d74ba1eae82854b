package com.sdk.address.model

import android.content.Context
import com.sdk.poibase.PoiBaseFactory
import com.sdk.poibase.ResultCallback
import com.sdk.poibase.model.CommuteCallback
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException

/**
 * The commute settings page's model: reads and updates the user's commute settings through the
 * POI service (its getcommuteinfo and updatecommuteinfo requests).
 */
class CommuteInfoModel(context: Context) {
    private val poiService = PoiBaseFactory.create(context)

    fun getCommuteInfo(param: CommuteParam, callback: CommuteCallback<CommuteResult>) {
        poiService.getCommuteInfo(param, ToCommuteCallback(callback))
    }

    fun updateCommuteInfo(param: CommuteParam, callback: CommuteCallback<CommuteResult>) {
        poiService.updateCommuteInfo(param, ToCommuteCallback(callback))
    }

    private class ToCommuteCallback(private val callback: CommuteCallback<CommuteResult>) : ResultCallback<CommuteResult> {
        override fun onSuccess(value: CommuteResult?) = callback.onSuccess(value)

        override fun onFailure(exception: IOException?) = callback.onFail(exception)
    }
}
