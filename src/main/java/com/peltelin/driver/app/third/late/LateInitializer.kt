package com.peltelin.driver.app.third.late

import android.app.Application
import com.didi.sdk.business.core.assistantwindow.AssistantWindowManager
import com.peltelin.driver.app.third.permission.PermissionInitHelper
import com.peltelin.driver.app.third.seq.SeqInit

/**
 * The application delegate's start once the activity callbacks are registered: the server dialogs,
 * which show on the pages, the permission tracker, whose checks run on them, and the assistant
 * window, which comes up over other apps when the signed-in driver leaves the app.
 */
object LateInitializer {

    @JvmStatic
    fun init(app: Application) {
        SeqInit.init(app)
        PermissionInitHelper.init(app)
        AssistantWindowManager.getInstance().registerLoginListener()
    }
}
