package com.kf.universal.pay.onecar.view.onecar

import com.fennevex.pay.pay.model.FinPayPrepayInfo

/**
 * Delegate for the FinPay prepay flow; listeners receive loading, failure or success with prepay
 * info that may be null.
 */
interface FinPayDelegate {
    fun addFinPayListener(listener: FinPayListener)
    fun getSelectedDetail(): String
    fun addSceneType(type: Int)
    /** Asks the finance pay method for the chosen order's pay status. */
    fun queryPayStatus(callback: OneCarViewCallbacks.PayDelegateCallback)

    interface FinPayListener {
        fun onLoading()
        fun onFail()
        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)
    }
}
