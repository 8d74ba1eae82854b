package com.didi.sdk.tools.utils.ktx

/** A colour resource's colour. */
fun Int.asColor(): Int = getAsColor()

/** A dimension resource's size in whole pixels. */
fun Int.asDimen(): Int = getAsDimen(this)
