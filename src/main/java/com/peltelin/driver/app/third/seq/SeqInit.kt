package com.peltelin.driver.app.third.seq

import android.app.Application

/**
 * Start of the server-dialog registration for the sign-in flow. What it registers
 * (`dialog/DialogInitHelper`) waits for the serving part (order cache and order handlers), so
 * there is nothing to start yet.
 */
object SeqInit {

    @JvmStatic
    fun init(app: Application) {
    }
}
