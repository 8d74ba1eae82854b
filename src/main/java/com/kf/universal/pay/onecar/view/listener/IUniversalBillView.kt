package com.kf.universal.pay.onecar.view.listener

import android.view.View
import com.kf.universal.pay.sdk.method.model.PayBillDetail

/** The pay page's bill: loading, failed (to ask again), or its fee rows. */
interface IUniversalBillView {
    fun getView(): View

    fun isExpanded(): Boolean

    fun showBillLoading()

    fun showBillFail()

    fun showBillSuccess(detailModel: PayBillDetail?)
}
