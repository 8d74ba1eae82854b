package com.peltelin.driver.app.third.seq

import android.app.Application
import com.peltelin.driver.app.third.dialog.DialogInitHelper

/**
 * Start of the server-dialog registration: the dialogs' button actions and notices go to the app
 * (`dialog/DialogInitHelper`).
 */
object SeqInit {

    @JvmStatic
    fun init(app: Application) {
        DialogInitHelper.init(app)
    }
}
