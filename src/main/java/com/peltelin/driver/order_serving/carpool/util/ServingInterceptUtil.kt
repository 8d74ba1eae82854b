/*
 * Starts a serving-page intercept through the car status service, attaching a face-verification
 * callback whose outcome either refreshes the cached orders or finishes the calling activity. A
 * possibly null model is checked, its type logged, then wrapped with the callback into an
 * InterceptInfo that is handed to CarStatusApi.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.carstatus.api.CarStatusApi
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.InterceptInfo
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class ServingInterceptUtil {
    companion object {
        /**
         * Prefixes both log lines here so intercept messages can be filtered together.
         */
        const val TAG = "ServingInterceptUtil =>"

        /**
         * A null model returns before any logging or intercept, so no callback is ever registered.
         */
        fun doIntercept(context: Activity, model: InterceptModel?) {
            if (model == null) {
                return
            }
            Logger.getInstance().log(TAG,"enter serving intercept, type = " + model.type)
            val interceptInfo = InterceptInfo.Builder()
                .apply {
                    // A passed face check refreshes the order cache; a failed one closes the page.
                    setFaceVerifyCallback(object : IDiFaceVerifyResultCallback {
                        // The callback keeps a reference to context, so a failed result finishes
                        // that same activity.
                        override fun onResult(success: Boolean) {
                            Logger.getInstance().log(TAG,"serving intercept-face result：$success")
                            if (success) {
                                OrderCache.getInstance().refresh()
                            } else {
                                context.finish()
                            }
                        }
                    })
                }
                .build(model)
            // The callback is set on the builder before build, so the service receives it with the
            // intercept.
            CarStatusApi.getInstance()
                .intercept(interceptInfo)
        }
    }
}
