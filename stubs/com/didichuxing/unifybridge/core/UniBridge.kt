/*
 * Plain stand-in for the unify bridge kit (the maker's native-function bridge shared by the web
 * and React containers; not served by any registry): its start, keeping the application and the
 * parameters it was started with.
 */
package com.didichuxing.unifybridge.core

import android.app.Application

object UniBridge {
    @Volatile
    private var application: Application? = null
    private var initParam: InitParam? = null

    @JvmStatic
    fun init(application: Application, initParam: InitParam) {
        this.initParam = initParam
        this.application = application
    }

    @JvmStatic
    fun isInit(): Boolean = application != null
}
