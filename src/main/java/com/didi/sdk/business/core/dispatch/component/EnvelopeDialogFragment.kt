package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.dispatch.databinding.RedEnvelopeDialogBinding
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData

/** The dispatch task's red envelope: its icon, title and text; the button or the close mark takes it down. */
class EnvelopeDialogFragment(
    private val hostContext: Context,
    private val popInfo: DispatchDmcData.PopInfo?
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RedEnvelopeDialogBinding.inflate(LayoutInflater.from(hostContext), container, false)
        binding.titleText.text = popInfo?.title
        binding.subTitleText.text = popInfo?.content
        binding.icon.loadImage(popInfo?.icon)
        binding.envelopeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
