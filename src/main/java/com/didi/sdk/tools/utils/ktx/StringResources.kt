package com.didi.sdk.tools.utils.ktx

/** A string resource of the app; ids of zero or below give "" (as Int.getAsString does). */
fun getAsString(resId: Int): String = if (resId <= 0) "" else appContext.getString(resId)

/** A colour resource of the app (as Int.getAsColor does). */
fun getAsColor(resId: Int): Int = resId.getAsColor()

/** A dimension resource of the app, in whole pixels. */
fun getAsDimen(resId: Int): Int = appContext.resources.getDimensionPixelSize(resId)

/** A string resource of the app (as getAsString does). */
fun getString(resId: Int): String = getAsString(resId)
