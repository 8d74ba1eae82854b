package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sdk.sharetrack.callback.CheckDistanceCallback
import com.didi.map.sug.business.data.POI
import com.didi.map.sug.business.api.DoneCallback
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger

internal class DistanceCheckCallback(
        private val recordResult: DialogServiceProvider.RecordResult2?,
        private val doneCallback: DoneCallback?,
        private val distanceChecker:SugPoiSearchManager.DistanceChecker,
        private val context: Context,
        private val poi: POI): CheckDistanceCallback {

    override fun checkDistance(`val`: Int) {
        // Dismiss the given dialog, or the shared loading indicator when there is none.
        recordResult?.dismiss() ?: ApiNavigator.getInstance().dismissLoading()
        // Reports false when the checker has no filter, so a missing filter counts as out of range.
        doneCallback?.onDone(distanceChecker.consumer
            ?.accept(context, `val`, distanceChecker.requestCode) ?: false)
    }

    /**
     * Any failure counts as out of range: the loading state is cleared and the caller always
     * receives false.
     */
    override fun onFailure() {
        Logger.getInstance().error(
            "Failed to check distance between ${distanceChecker.anotherPoi} and $poi")
        recordResult?.dismiss() ?: ApiNavigator.getInstance().dismissLoading()
        doneCallback?.onDone(false)
    }
}
