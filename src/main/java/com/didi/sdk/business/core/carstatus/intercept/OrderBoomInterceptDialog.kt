/*
 * A dialog fragment that cannot be cancelled shows an order intercept: a title that may count
 * down, a list of privilege items, and one or two buttons picked by the intercept state. The
 * intercept is read back from the fragment arguments each time it is needed. A flag in the
 * companion records whether an intercept is showing, and bizController exposes it together with a
 * shared, settable listener. Each button click reports an action code to the listener and then
 * calls closeDialog, which clears the flag, cancels the title timer and dismisses; onDestroyView
 * clears the same state when the view goes away some other way.
 */
package com.didi.sdk.business.core.carstatus.intercept

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.core.carstatus.OrderBoomTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.carstatus.api.boom.IOrderBoomInterceptBizController
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.databinding.OrderBoomInterceptDialogBinding
import com.didi.sdk.business.core.carstatus.intercept.viewholder.PrivilegeViewHolder
import com.didi.sdk.business.core.home.api.HomeStateApi
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.business.view.dialog.hh.button.highlightButton
import com.didi.sdk.business.view.dialog.hh.button.normalButton
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.ScaleUtil
import com.didi.sdk.tools.utils.TimeUtil
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter

class OrderBoomInterceptDialog() : SimpleBaseDialogFragment() {

    /** The intercept goes into the arguments, so a dialog the system recreates (e.g. on rotation) shows it again. */
    constructor(hookInfo: HookInfoBoom) : this() {
        arguments = bundleOf(KEY_HOOK_INFO to hookInfo)
    }

    /**
     * Re-reads and casts the argument on every access; requireArguments throws if the no-arg
     * constructor was used and no arguments were set afterwards.
     */
    private val hookInfo: HookInfoBoom
        get() = requireArguments().getSerializable(KEY_HOOK_INFO) as HookInfoBoom

    /**
     * Only renderTitle creates this timer, and it cancels any old one first; closeDialog and
     * onDestroyView cancel it and null it.
     */
    internal var titleCountDownTimer: LocalCountDownTimer? = null
    private val multiTypeAdapter = MultiTypeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set again for a dialog the system recreated, whose old view's onDestroyView cleared it.
        isIntercepted = true
        val binding = OrderBoomInterceptDialogBinding.inflate(inflater)
        // initView must run before initData, because it attaches the adapter and registers
        // PrivilegeViewHolder for PrivilegeInfo, which the items set in initData depend on.
        initView(binding)
        initListener(binding)
        initData(binding)
        return binding.root
    }

    companion object {

        private const val KEY_HOOK_INFO = "hook_info"

        /**
         * This lives in the companion, so it is shared by every instance. The last show, view
         * creation or close decides the value.
         */
        private var isIntercepted: Boolean = false

        fun show(activity: FragmentActivity?, hookInfo: HookInfoBoom) {
            // The flag is set before the dialog is handed to DialogManager, so isIntercepted reads
            // true even before the view is created.
            isIntercepted = true
            val dialog = OrderBoomInterceptDialog(hookInfo)
            DialogManager.getInstance().show(activity?.supportFragmentManager, dialog, 0)
        }

        /**
         * A single listener is shared across all dialogs. proxyInterceptDialogListener replaces it, and null
         * removes it.
         */
        internal var listener: IOrderBoomInterceptBizController.OnDialogListener? = null

        /**
         * JvmField exposes the controller as a static field to Java callers.
         */
        @JvmField
        val bizController: IOrderBoomInterceptBizController = object : IOrderBoomInterceptBizController {
            // Qualified so that it reads the companion property rather than naming the overriding
            // function.
            override fun isIntercepted(): Boolean = OrderBoomInterceptDialog.isIntercepted
            override fun proxyInterceptDialogListener(value: IOrderBoomInterceptBizController.OnDialogListener?) {
                listener = value
            }
        }

        // Action codes passed to the listener: 1 close, 2 left button, 3 right button, 4 right button in state 3
        private fun handleCloseClick(dialog: OrderBoomInterceptDialog, view: View) {
            // Close has no fallback: the listener, if any, gets code 1, and then the dialog
            // closes.
            listener?.onButtonClick(1, Bundle())
            dialog.closeDialog()
        }

        private fun handleLeftClick(
            dialog: OrderBoomInterceptDialog,
            binding: OrderBoomInterceptDialogBinding,
            view: View
        ) {
            // The fallback runs whenever the safe call yields null, which includes the case where
            // no listener is set; it re-executes the last online-state request, wrapped as a new
            // request.
            listener?.onButtonClick(2, Bundle())
                ?: run {
                    val worDelegate = OnlineStateManager.getInstance().getLastRequest()
                    OnlineStateManager.getInstance().execute(
                        OnlineStateBusinessServiceProvider.Request.wrap(
                            worDelegate
                        )
                    )
                }
            dialog.closeDialog()
            // Tracking runs after close and uses the text the button showed as its label; hookInfo
            // is still readable because the arguments outlive the dismiss.
            OrderBoomTracker.trackClick(dialog.hookInfo.state, binding.leftButton.text.toString())
        }

        private fun handleRightClick(
            dialog: OrderBoomInterceptDialog,
            binding: OrderBoomInterceptDialogBinding,
            view: View
        ) {
            // State 3 is the single-button layout set up in initData. There the right button
            // reports code 4, starts the order confirm, and re-executes the last online-state
            // request without waiting for the confirm result.
            if (dialog.hookInfo.state == 3) {
                listener?.onButtonClick(4, Bundle())
                HomeStateApi.getInstance().confirmOrder(dialog.hookInfo.orderId) { success -> onConfirmResult(success) }
                val worDelegate = OnlineStateManager.getInstance().getLastRequest()
                OnlineStateManager.getInstance().execute(
                    OnlineStateBusinessServiceProvider.Request.wrap(
                        worDelegate
                    )
                )
            } else {
                listener?.onButtonClick(3, Bundle())
            }
            dialog.closeDialog()
            OrderBoomTracker.trackClick(dialog.hookInfo.state, binding.rightButton.text.toString())
        }

        /**
         * Only a successful confirm refreshes the home state; a failure does nothing here.
         */
        private fun onConfirmResult(success: Boolean) {
            if (success) {
                HomeStateApi.getInstance().refresh()
            }
        }
    }

    override fun onDestroyView() {
        // Clears the flag when the view is torn down by any path; onCreateView sets it again if
        // the system recreates the dialog.
        isIntercepted = false
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null
        super.onDestroyView()
    }

    private fun initView(binding: OrderBoomInterceptDialogBinding) {
        setConfig(
            DialogConfig.build {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Back presses are routed to InterceptDialogBackListener instead of dismissing the
                // dialog.
                isCancelable = false
                backListener = InterceptDialogBackListener(this, this@OrderBoomInterceptDialog)
            }
        )
        binding.leftButton.normalButton()
        binding.rightButton.highlightButton()

        binding.privilegeList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = multiTypeAdapter
            // The list's maximum height is half the screen width, for example 540 px on a screen
            // 1080 px wide; integer math multiplies before it divides.
            setMaxHeight(ScaleUtil.getScreenWidth() * 1 / 2)
        }
        multiTypeAdapter.register(
            HookInfoBoom.PrivilegeInfo::class.java, PrivilegeViewHolder()
        )
    }

    private fun initListener(binding: OrderBoomInterceptDialogBinding) {
        binding.closeIcon.setOnClickListener {
            handleCloseClick(this, it)
        }
        binding.leftButton.setOnClickListener {
            handleLeftClick(this, binding, it)
        }
        binding.rightButton.setOnClickListener {
            handleRightClick(this, binding, it)
        }
    }

    private fun initData(binding: OrderBoomInterceptDialogBinding) {
        renderTitle(binding)

        val list = mutableListOf<HookInfoBoom.PrivilegeInfo>()
        // Copies into a fresh list, so a null privilegeList leaves the adapter with no items.
        hookInfo.privilegeList?.forEach { list.add(it) }
        multiTypeAdapter.items = list
        multiTypeAdapter.notifyDataSetChanged()

        if (hookInfo.state == 3) {
            // In state 3 the left button is GONE and the right one shows singleButtonText; every
            // other state shows both buttons with their own texts.
            binding.leftButton.apply { visibility = View.GONE }
            binding.rightButton.apply {
                visibility = View.VISIBLE
                text = hookInfo.singleButtonText
            }
        } else {
            binding.leftButton.apply {
                visibility = View.VISIBLE
                text = hookInfo.leftButtonText
            }
            binding.rightButton.apply {
                visibility = View.VISIBLE
                text = hookInfo.rightButtonText
            }
        }
        OrderBoomTracker.trackState(hookInfo.state)
    }

    private fun renderTitle(binding: OrderBoomInterceptDialogBinding) {
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null

        val template: String = hookInfo.titleFormat ?: ""
        val totalSeconds: Long = hookInfo.countdownSeconds ?: -1L

        // A count-down is used only when the seconds are positive and the template holds a %s
        // slot. For example, 90 seconds becomes 90000 ms, which is formatted into the title and
        // passed to TitleTimer. A count that is missing, zero or negative, or a template with no
        // slot, shows the template as plain text.
        if (totalSeconds > 0L && template.contains("%s")) {
            val initialMs = totalSeconds * 1000L
            binding.titleText.text = String.format(template, TimeUtil.getFormattedCountdown(initialMs))
            // The title already shows the full time before the timer starts.
            titleCountDownTimer = TitleTimer(initialMs, binding, template, this).also {
                it.start()
            }
        } else {
            binding.titleText.text = template
        }
    }

    /**
     * Clears the flag and stops the timer before dismiss, so no tick updates a view that is being
     * torn down. The count-down can end while the page is in the background, so the state may be
     * saved already.
     */
    internal fun closeDialog() {
        isIntercepted = false
        titleCountDownTimer?.cancel()
        titleCountDownTimer = null
        dismissAllowingStateLoss()
    }
}
