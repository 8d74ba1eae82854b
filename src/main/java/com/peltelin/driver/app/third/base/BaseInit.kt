package com.peltelin.driver.app.third.base

import android.app.Application
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.constants.ConstantHolder
import com.didi.sdk.constants.ConstantListener

/**
 * The base kit's start for the pages that open before consent and sign-in: hands the application
 * to the holder that the kits read it from (which also starts tracking its activities), once, and
 * the business ids that the stores' folder names start with to the constants kit.
 */
object BaseInit {

    @JvmStatic
    fun init(app: Application) {
        if (ApplicationHolder.getInstance().application !== app) {
            ApplicationHolder.getInstance().setApplication(app)
        }
        if (ConstantHolder.getInstance().constantListener == null) {
            ConstantHolder.getInstance().constantListener = ConstantListener { arrayOf("framework") }
        }
    }
}
