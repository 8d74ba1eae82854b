package com.peltelin.driver.app.third.late

import android.app.Application
import com.peltelin.driver.app.third.seq.SeqInit

/**
 * The application delegate's start once the activity callbacks are registered: the server dialogs,
 * which show on the pages.
 */
object LateInitializer {

    @JvmStatic
    fun init(app: Application) {
        SeqInit.init(app)
    }
}
