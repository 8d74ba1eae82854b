package com.didi.sdk.tools.utils.ktx

/** A string resource of the app; ids of zero or below give "" (as Int.getAsString does). */
fun getAsString(resId: Int): String = if (resId <= 0) "" else appContext.getString(resId)
