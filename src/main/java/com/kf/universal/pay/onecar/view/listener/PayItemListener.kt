package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

/** A third-party pay row's clicks: the row, its sign guide (bubble), its sign. */
interface PayItemListener : com.kf.universal.pay.onecar.view.contract.PayItemListener {
    fun onSignGuideClick(position: Int, guideModel: SignGuideModel, isClick: Boolean)

    fun onSignAction(signGuideModel: SignGuideModel)
}
