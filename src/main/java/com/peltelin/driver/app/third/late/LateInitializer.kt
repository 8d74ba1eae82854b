package com.peltelin.driver.app.third.late

import android.app.Application
import com.peltelin.driver.app.third.permission.PermissionInitHelper
import com.peltelin.driver.app.third.seq.SeqInit

/**
 * The application delegate's start once the activity callbacks are registered: the server dialogs,
 * which show on the pages, and the permission tracker, whose checks run on them.
 */
object LateInitializer {

    @JvmStatic
    fun init(app: Application) {
        SeqInit.init(app)
        PermissionInitHelper.init(app)
    }
}
