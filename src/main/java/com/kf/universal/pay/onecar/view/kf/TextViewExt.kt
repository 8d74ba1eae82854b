/*
 * Applies a text appearance style, using the one-argument setTextAppearance from API 23 and the
 * context form on older versions.
 */
package com.kf.universal.pay.onecar.view.kf

import android.os.Build
import android.widget.TextView

fun TextView.setTextStyle(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.setTextAppearance(resId)
    } else {
        this.setTextAppearance(this.context, resId)
    }
}
