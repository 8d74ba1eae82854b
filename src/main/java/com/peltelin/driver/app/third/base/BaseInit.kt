package com.peltelin.driver.app.third.base

import android.app.Application
import com.didi.sdk.business.api.ApplicationHolder

/**
 * The base kit's start for the pages that open before consent and sign-in: hands the application
 * to the holder that the kits read it from (which also starts tracking its activities), once.
 */
object BaseInit {

    @JvmStatic
    fun init(app: Application) {
        if (ApplicationHolder.getInstance().application !== app) {
            ApplicationHolder.getInstance().setApplication(app)
        }
    }
}
