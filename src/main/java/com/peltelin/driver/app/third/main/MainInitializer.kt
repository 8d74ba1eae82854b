package com.peltelin.driver.app.third.main

import android.app.Application
import com.didi.mapbizinterface.MapBizFacade
import com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper
import com.peltelin.driver.app.third.location.LocationInitHelper
import com.peltelin.driver.app.third.hybrid.HybridInit

/**
 * The application delegate's start on the main thread, beside its background block: the web
 * containers' engines (web views are made on the main thread), the business kit's settings and
 * the broad-order service, and the map business kit.
 */
object MainInitializer {

    @JvmStatic
    fun init(app: Application) {
        HybridInit.init(app)
        LocationInitHelper.init(app)
        BroadOrderInitHelper.init(app)
        MapBizFacade.getInstance().init(app)
    }
}
