/*
 * Shows a full-screen guide dialog over the current activity and reports a tap on its button to a
 * listener. The companion's show builds the dialog and passes it to DialogManager. onCreateView
 * then sets the dialog parameters, wires the button and returns the layout that was inflated when
 * the instance was constructed. After layout, the container's top margin is adjusted so it starts
 * below the status bar.
 */
package com.didi.sdk.business.core.home.component.widgets.sfcguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.SfcGuideDialogBinding as HhHomeSfcLayoutGuideDialogBinding
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.utils.ktx.ResourceUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

/**
 * Full-screen guide dialog that can only be closed through its button, which notifies the listener
 * before dismissing. One the system recreates (e.g. on rotation) has lost the listener, and its
 * button only closes it.
 */
class SFCGuideDialog(private val listener: OnOperateListener? = null) : SimpleBaseDialogFragment() {

    /**
     * Inflated once per instance from the application context, not from the inflater passed to
     * onCreateView, so every call to onCreateView returns this same root view.
     */
    private val binding =
        HhHomeSfcLayoutGuideDialogBinding.inflate(LayoutInflater.from(appContext))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        initListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        StatusBarUtils.setStatusBarColor(dialog?.window, R.color.transparent, true)
        val builder = SimpleBaseDialogFragment.DialogParams.Builder()
            .apply {
                isCancelable = false
                canceledOnTouchOutside = false
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                dialogDirection = 2
            }
        // Assigned on every onCreateView from fixed values, so params always holds this
        // non-cancelable, match-parent setup.
        params = builder.build()
        adaptTopOffset()
    }

    /**
     * Pushes the container down when its top lies above the status bar's bottom edge
     */
    private fun adaptTopOffset() {
        // Posting defers the check until after layout, so getLocationOnScreen reports the
        // container's real position.
        binding.newFrameLayout.post {
            val location = IntArray(2)
            binding.newFrameLayout.getLocationOnScreen(location)
            val y = location.getOrNull(1)
            // For example, with a 60px status bar and the container's top at y=20, the top margin
            // becomes 40.
            if (y != null && y < ResourceUtils.statusBarHeight()) {
                binding.newFrameLayout.layoutParams =
                    (binding.newFrameLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // This overwrites any existing top margin rather than adding to it.
                        topMargin =
                            ResourceUtils.statusBarHeight() - y
                    }
            }
        }
    }

    private fun initListener() {
        binding.knownTxtView.setOnClickListener {
            listener?.onClickIKnown()
            dismiss()
        }
    }

    interface OnOperateListener {
        fun onClickIKnown()
    }

    companion object {
        fun show(listener: OnOperateListener) {
            // currentActivity may be null, and then a null fragment manager is passed to
            // DialogManager.
            val activity = BusinessApi.getInstance().currentActivity
            val dialog = SFCGuideDialog(listener)
            DialogManager.getInstance().show(activity?.supportFragmentManager, dialog, 0)
        }
    }
}
