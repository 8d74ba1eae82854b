package com.kf.universal.pay.biz.ui

import android.view.View

/** A pay view part that hands out the view it shows. */
interface IUniversalView {
    fun getView(): View
}
