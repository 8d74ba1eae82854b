/*
 * Shows a non-cancellable loading dialog pinned to the bottom of the screen that plays a sequence
 * of text-and-animation entries chosen by an order dispatch type. show() stores the dispatch type
 * in the arguments, and onViewCreated loads the entries for it and starts at index 0. Each entry
 * schedules playAnimTask after its own duration, which advances the index until the list runs out.
 * onDestroyView cancels the pending step.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.GrabDialogRes
import com.didi.sdk.business.core.orderselector.constants.GrabDialogResConfig
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.getAsString
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.LottieSupportNetImageView

class OrderGrabLoadingDialog: DialogFragment() {
    private var tipsView: KfTextView? = null
    private var animView: LottieSupportNetImageView? = null

    /**
     * Position in animRes of the entry on screen; reset to 0 in onViewCreated and raised only by
     * playAnimTask.
     */
    private var animIndex: Int = 0
    private val animRes: ArrayList<GrabDialogRes> = ArrayList<GrabDialogRes>()

    // Moves on to the next animation once the current one's duration has elapsed
    private val playAnimTask: Runnable = Runnable {
        // After the last entry, the index reaches animRes.size and playAnim does nothing, so the
        // last entry stays shown.
        animIndex++
        playAnim()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.KfDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.hh_orderselector_dialog_grab_order_loading)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // A transparent background, bottom gravity and full width make the layout slide in as a
        // bottom sheet.
        dialog.window?.let { win ->
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attr = win.attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.windowAnimations = R.style.HHBottomDialogAnimStyle
            win.attributes = attr
        }
        return dialog
    }

    override fun dismiss() {
        // Returns early when not attached or hidden, so repeated dismiss calls stop here.
        if (!isAdded || isHidden) {
            return
        }
        try {
            // Uses the state-loss variant so dismissing after the host saved state does not throw,
            // and any other throwable is also swallowed.
            super.dismissAllowingStateLoss()
        } catch (t: Throwable) {
            // ignore
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setCancelable(false)
        val view =  inflater.inflate(R.layout.hh_orderselector_dialog_grab_order_loading, container, false)
        animView = view.findViewById(R.id.animView)
        tipsView = view.findViewById(R.id.loading_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, the dispatch type falls back to 0.
        val orderDispatchType = arguments?.getInt(KEY_ORDER_DISPATCH_TYPE, 0) ?: 0
        val resArray = GrabDialogResConfig.getResList(orderDispatchType)
        // Clearing first keeps a recreated view from appending a second copy of the entries.
        animRes.clear()
        animRes.addAll(resArray)
        animIndex = 0
        playAnim()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Removes the scheduled step so playback does not advance after the views are destroyed.
        Schedulers.cancelSequencelyRunnable(playAnimTask)
        super.onDestroyView()
    }

    private fun playAnim() {
        // With 3 entries, indexes 0 to 2 play and index 3 ends the chain.
        if (animIndex < animRes.size) {
            val res = animRes[animIndex]
            performPlayAnim(res)
        }
    }

    private fun performPlayAnim(res: GrabDialogRes) {
        tipsView?.text = res.text.getAsString()
        animView?.setUrl(res.animUrl)
        // Chains the next step after this entry's duration, in the time unit Schedulers uses.
        Schedulers.submitSequencelyRunnableDelayed(playAnimTask, res.duration)
    }

    companion object {
        const val KEY_ORDER_DISPATCH_TYPE = "key_order_dispatch_type"

        fun show(fragmentManager: FragmentManager, orderDispatchType: Int): OrderGrabLoadingDialog {
            val fragment = OrderGrabLoadingDialog().apply {
                arguments = bundleOf(KEY_ORDER_DISPATCH_TYPE to orderDispatchType)
            }
            DialogManager.getInstance().showDialog(fragmentManager, fragment, 0)
            // Returned so the caller can dismiss it later.
            return fragment
        }
    }
}
