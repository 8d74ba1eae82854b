/*
 * Reports toggles whose map parameters contain a zero Int, a zero Double or an empty String,
 * sending one tracking event per toggle name. saveLog only queues the work on the disk IO
 * scheduler, so the check and the event run off the caller's thread. Names that were already
 * reported are kept in a shared set. Later logs for those names skip both the scan and the event.
 */
package com.didi.sdk.foundation.apollo.core

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.tools.utils.Schedulers
import com.didichuxing.apollo.sdk.ApolloParam
import com.didichuxing.apollo.sdk.ApolloToggle2
import com.didichuxing.apollo.sdk.MapParams
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import com.didichuxing.apollo.sdk.log.ILogDelegate
import java.util.concurrent.CopyOnWriteArraySet

class ApolloLogImpl : ILogDelegate {

    /**
     * Toggle names that have already produced an invalid-parameter event; a concurrent set because
     * every saveLog call adds from a scheduler task.
     */
    private val mSavedApollo = CopyOnWriteArraySet<String>()

    override fun saveLog(apollo: ApolloLog?) {
        Schedulers.submitOnDiskIO {
            if (apollo != null) {
                // Checked first so a name that was already reported skips the parameter scan
                // entirely.
                val isSaved = mSavedApollo.contains(apollo.name)
                val toggle: ApolloToggle2? = apollo.toggle
                val param: ApolloParam? = toggle?.param
                val mapParams: MapParams? = param as? MapParams
                var isValid = true
                var invalidKey = ""

                // Only map parameters are checked for zero or empty values
                if (!isSaved && mapParams?.mParamMap != null) {
                    val map = mapParams?.mParamMap!!
                    // The loop never breaks, so invalidKey ends up as the last offending key in
                    // iteration order, e.g. {a=0, b="", c=1} reports "b".
                    for ((key, value) in map) {
                        // Values of any other type, such as Long, Float, Boolean or null, are
                        // never treated as invalid.
                        when (value) {
                            is Int -> {
                                if (value == 0) {
                                    invalidKey = key
                                    isValid = false
                                }
                            }
                            is Double -> {
                                if (value == 0.0) {
                                    invalidKey = key
                                    isValid = false
                                }
                            }
                            is String -> {
                                if (value == "") {
                                    invalidKey = key
                                    isValid = false
                                }
                            }
                        }
                    }
                }
                // Each toggle is reported at most once
                if (!isSaved && !isValid) {
                    EventTracker.getInstance().trackEvent(
                        "hh_apollo_invalid_param_en",
                        mapOf(
                            "invalid_param" to invalidKey,
                            "name" to apollo.name,
                            "test_key" to apollo.testKey
                        )
                    )
                    // Only reported names are recorded, so a toggle with valid parameters is
                    // scanned again on every log.
                    mSavedApollo.add(apollo.name)
                }
            }
        }
    }

    override fun saveErrorLog(errorLog: ApolloErrorLog?) {

    }

}
