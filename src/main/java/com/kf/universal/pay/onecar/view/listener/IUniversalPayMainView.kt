package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.ui.IUniversalFinPay
import com.kf.universal.pay.biz.ui.IUniversalPayView

/** The main pay page: a pay view with its bill, its bottom (pay button) part, its params and a toast loading. */
interface IUniversalPayMainView : IUniversalPayView, IUniversalFinPay {
    fun getLastAction(): IUniversalPayView.Action?

    fun getBillView(): IUniversalBillView?

    fun setPayParams(universalPayParams: UniversalPayParams?)

    fun showToastLoading(loadingStr: String)

    fun setBottomView(bottomView: IUniversalPayBottomView?)
}
