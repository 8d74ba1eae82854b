/*
 * Waits for a SugSearchActivity to be created, then unregisters itself and uses reflection to wrap
 * that activity's search-list click listener. Before the original listener runs, the wrapper fills
 * the static mCheckDistanceModel field with the given checker if that field is null. The callback
 * has to be registered before that activity is created.
 */
package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.AdapterView
import com.didi.map.sug.business.distance.CheckDistanceModel
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks
import com.didi.mapbizinterface.util.ReflectUtils

internal class SugSearchActivityCallbacks(
        private val application: Application, private val distanceChecker:SugPoiSearchManager.DistanceChecker)
    : SimpleActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SugSearchActivity) {
            // Unregistering first means only the first SugSearchActivity created afterwards gets
            // wrapped.
            application.unregisterActivityLifecycleCallbacks(this)
            doInject(activity, distanceChecker)
        }
    }

    // Wraps the activity's item click listener so the distance checker is in place before each click is handled.
    private fun doInject(activity: Activity, checker:SugPoiSearchManager.DistanceChecker) {
        val originListener: AdapterView.OnItemClickListener? =
            ReflectUtils.getField(activity.javaClass, activity, "mSearchListItemClickListener") as AdapterView.OnItemClickListener?
        originListener?.let {
            ReflectUtils.setField(
                activity.javaClass, activity, "mSearchListItemClickListener",
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    ensureDistanceCheckerNoNull(checker)
                    originListener.onItemClick(parent, view, position, id)
                }
            )
        }
    }

    private fun ensureDistanceCheckerNoNull(checker:SugPoiSearchManager.DistanceChecker) {
        // A null receiver addresses the static field; an existing model is kept, and only a
        // missing one is set to checker.
        if (ReflectUtils.getField(SugSearchActivity::class.java, null, "mCheckDistanceModel") as CheckDistanceModel? == null) {
            ReflectUtils.setField(SugSearchActivity::class.java, null, "mCheckDistanceModel", checker)
        }
    }
}
