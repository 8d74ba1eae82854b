package com.didi.sdk.tools.utils.ktx

/** A colour resource's colour. */
fun Int.asColor(): Int = getAsColor()

/** A dimension resource's size in whole pixels. */
fun Int.asDimen(): Int = getAsDimen(this)

/** A colour resource's colour as text ("#AARRGGBB"), as colour parsers read it. */
fun getColorString(@androidx.annotation.ColorRes id: Int, context: android.content.Context): String =
    String.format("#%08X", androidx.core.content.ContextCompat.getColor(context, id))
