package com.didi.sdk.business.core.home.component.widgets.bottom

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.StartOffBtnBinding

/**
 * The home page's start-off button: offline it sends the go-online request, online the go-offline
 * one, through the online-state manager; its text and colour follow the driver's state.
 */
class HomeStartOffBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnlineStateBusinessServiceProvider.OnlineStateListener {

    private val binding = StartOffBtnBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.startOffBtn.setOnClickListener {
            val state = OnlineStateManager.getInstance()
            if (state.isOnline) {
                state.execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest())
            } else {
                state.startOff()
            }
        }
        show(OnlineStateManager.getInstance().isOnline)
    }

    private fun show(online: Boolean) {
        binding.txtView.setText(if (online) R.string.hh_home_end_off else R.string.hh_home_start_off)
        binding.startOffBtn.setBackgroundResource(if (online) R.color.hh_home_end_off_bg else R.color.hh_home_start_off_bg)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OnlineStateManager.getInstance().addListener(this)
        show(OnlineStateManager.getInstance().isOnline)
    }

    override fun onDetachedFromWindow() {
        OnlineStateManager.getInstance().removeListener(this)
        super.onDetachedFromWindow()
    }

    override fun onStartOff(success: Boolean, extra: Bundle?) = show(OnlineStateManager.getInstance().isOnline)

    override fun onEndOff(success: Boolean, extra: Bundle?) = show(OnlineStateManager.getInstance().isOnline)
}
