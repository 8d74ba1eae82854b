/*
 * The business kit's view background helpers: the names under which the dialogs set a button's
 * background; each puts the drawable on the view through ViewStyleUtil.
 */
package com.didi.sdk.business.view.tools

import android.view.View

fun View.applyBackground(drawableRes: Int, tint: Boolean, style: Int) =
    ViewStyleUtil.applyBackground(this, drawableRes, tint, style)

fun setViewBackground(view: View, drawableRes: Int, tint: Boolean, style: Int) =
    ViewStyleUtil.applyBackground(view, drawableRes, tint, style)
