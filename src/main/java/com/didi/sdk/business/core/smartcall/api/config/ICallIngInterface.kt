package com.didi.sdk.business.core.smartcall.api.config

import android.view.View
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * The incoming-call view that [ICreateSmartCallView] makes: set up for a call, refreshed with the call's state,
 * and cleared when it ends.
 */
interface ICallIngInterface {
    fun setOnAnswerClickListener(listener: OnAnswerClickListener)

    fun setOnNotifyListener(listener: OnNotifyListener)

    fun initView()

    fun handlerInit(securityCallEntity: SecurityCallEntity)

    fun getView(): View

    fun onCallFinish()

    fun refresh(state: Int)

    fun clear()

    fun setInterruptFinished(isFinished: Boolean)

    /** Told when the view is done with the call. */
    interface OnNotifyListener {
        fun onNotify()
    }

    /** Told when the calling view shows and when the call ends. */
    interface OnAnswerClickListener {
        fun onCallingShown()

        fun onCallEnded()
    }
}
