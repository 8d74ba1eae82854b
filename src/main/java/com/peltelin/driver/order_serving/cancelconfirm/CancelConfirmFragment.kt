/*
 * Shows a confirmation screen before a driver's order is cancelled. It reads the pre-cancel
 * reassign JSON and the order id from the fragment arguments and closes itself if either is
 * missing or cannot be parsed. It then fills a two-button bottom bar and renders the content area
 * either as a routed H5 fragment or as a native layout. The right button passes the order id to
 * the presenter's cancelOrder, while the left button and the title bar only close the screen.
 * While the view exists, one receiver forwards several order-state broadcasts to the presenter.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.SchemeOptions
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didi.sdk.business.view.base.BaseFragment
import com.didi.sdk.business.view.titlebar.TitleBarInTrip
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.getAsPixelSize
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView
import com.peltelin.driver.util.FragmentNavigator
import com.peltelin.driver.util.TrackUtils

/**
 * The fragment is its own click listener, and only the cancel-rule row is wired to it, in
 * renderNativeContentView.
 */
class CancelConfirmFragment : BaseFragment<CancelConfirmPresenter>(), View.OnClickListener {

    companion object {

        @JvmStatic
        fun newInstance(): CancelConfirmFragment {
            return CancelConfirmFragment()
        }
    }

    private lateinit var mTitlebar: TitleBarInTrip
    private lateinit var mBottomBtns: BottomButtonsView
    private lateinit var mFlContentContainer: FrameLayout
    private var mOid: String? = null
    /**
     * Resolved once, on first access, which happens in initData through isH5RenderMode; the !!
     * makes a null supplier result throw at that point.
     */
    private val mH5PageToggle by lazy {
        CancelConfirmToggleSupplier()!!
    }
    /**
     * A missing config key yields an empty URL, which isH5RenderMode treats as native mode.
     */
    private val mH5PageUrl by lazy {
        mH5PageToggle.config.getString("d_cancel_confirm_url", "")
    }
    /**
     * First used only after renderNativeContentView has checked that context is non-null.
     */
    private val mLayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /// 存储获取的  预查询 信息
    ///  type : ReassignInfo
    private var preReassignInfoJson: String? = null

    override fun onCreateTopPresenter(): CancelConfirmPresenter {
        return CancelConfirmPresenter(activity, arguments);
    }

    override fun onCreateViewImpl(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a null root, so it is not attached to container here; the
        // return value becomes the fragment view.
        val view = inflater.inflate(R.layout.hh_main_layout_cancel_confirm, null)
        // Order matters: initView assigns the lateinit views that initData writes into, so
        // initData must run after it.
        initView(view)
        registerReceiver()
        initData()
        return view
    }

    /**
     * Mirrors onCreateViewImpl: the receiver is unregistered here, so broadcasts reach the
     * presenter only while the view exists.
     */
    override fun onDestroyViewImpl() {
        CancelConfirmTracker.trackPageExit()
        closeLoadingDialog()
        unRegisterReceiver()
        super.onDestroyViewImpl()
    }

    private fun initView(contentView: View) {
        // requireViewById throws if the id is absent from the layout instead of returning null.
        mTitlebar = contentView.requireViewById(R.id.titlebar)
        mTitlebar.setTitle(R.string.hh_main_cancel_order)
        mTitlebar.setOnClickListener { finish() }
        mFlContentContainer = contentView.requireViewById(R.id.fl_content_container)
        mBottomBtns = contentView.requireViewById(R.id.bottom_btns)
    }

    /**
     * Validates in this order: params_data must be non-empty, parse to a ReassignInfo, and
     * params_oid must be non-empty. Any failure closes the screen before tracking or rendering
     * runs.
     */
    private fun initData() {
        val dataJson = arguments?.getString("params_data")?.takeIf {
            !StringUtils.isEmpty(it)
        }
        if (dataJson == null) {
            finish()
            return
        }
        val mvpInfo = PreCancelInfoResponse.CancelInfo.parseReassignInfo(dataJson)
        if (mvpInfo == null) {
            finish()
            return
        }
        val oid = arguments?.getString("params_oid")
        if (oid.isNullOrEmpty()) {
            finish()
            return
        }
        mOid = oid
        preReassignInfoJson = dataJson
        CancelConfirmTracker.trackPreReassignInfo(dataJson)
        TrackUtils.trackBeforeCancelPageShow(!StringUtils.isEmpty(mvpInfo.retentionMsg))

        // Each label falls back independently. For example, buttons = [{text:""}] gives the
        // default return label on the left and, since getOrNull(1) is null, the default confirm
        // label on the right.
        val buttons = mvpInfo.buttons.takeIf {
            !it.isNullOrEmpty()
        }
        if (null != buttons) {
            val leftTxt = buttons.getOrNull(0)?.text.takeIf {
                !it.isNullOrEmpty()
            } ?: getString(R.string.hh_main_cancel_btn_return)
            val rightTxt = buttons.getOrNull(1)?.text.takeIf {
                !it.isNullOrEmpty()
            } ?: getString(R.string.hh_main_cancel_btn_confirm)
            setBottomBtn(mvpInfo, leftTxt, rightTxt)
        } else {
            setBottomBtn(
                mvpInfo,
                getString(R.string.hh_main_cancel_btn_return),
                getString(R.string.hh_main_cancel_btn_confirm)
            )
        }

        // The bottom bar is set up in both modes; only the content area differs.
        if (isH5RenderMode()) {
            renderH5ContentView(mvpInfo)
        } else {
            renderNativeContentView(mvpInfo)
        }
    }

    private fun setBottomBtn(
        mvpInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo,
        leftTxt: String,
        rightTxt: String
    ) {
        // Tracking records whether a retention message was present and which label was tapped,
        // then the screen closes without cancelling.
        mBottomBtns.setLeftBtn(leftTxt, View.OnClickListener {
            TrackUtils.trackBeforeCancelBtnClick(!StringUtils.isEmpty(mvpInfo.retentionMsg), leftTxt)
            finish()
        })

        // mOid was assigned in initData before setBottomBtn was called, so it holds the validated,
        // non-empty order id here.
        mBottomBtns.setRightBtn(rightTxt, View.OnClickListener {
            TrackUtils.trackBeforeCancelBtnClick(!StringUtils.isEmpty(mvpInfo.retentionMsg), rightTxt)
            /// 这里调用真正 取消订单服务
            (presenter as CancelConfirmPresenter).cancelOrder(mOid)
        })
    }

    private fun isH5RenderMode(): Boolean {
        // H5 mode needs both the toggle on and a non-empty configured URL.
        return mH5PageToggle.isOpen && !StringUtils.isEmpty(mH5PageUrl)
    }

    private fun renderH5ContentView(mvpInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
        try {
            // Any exception from creating the routed fragment or from the transaction drops into
            // the catch, which renders the native view instead.
            val fragment = SchemeRouter.getInstance().createFragment(mH5PageUrl)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fl_content_container,
                    fragment,
                    fragment.javaClass.canonicalName
                )
                .commit()
        } catch (e: Exception) {
            Logger.get().error("CancelConfirmFragment renderH5 fail, render native view. e = $e")
            renderNativeContentView(mvpInfo)
        }
    }

    private fun renderNativeContentView(mvpInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
        // Guards the inflater and the view writes against a detached fragment or a destroyed view.
        if (context == null || isViewDestroyed) return
        val contentView = mLayoutInflater.inflate(
            R.layout.hh_main_view_order_cancel_confirm_content_native, null
        )
        mFlContentContainer.addView(contentView)
        val ivReassignIcon = contentView.requireViewById<NetImageView>(R.id.iv_reassign_icon)
        val tvReassignTitle = contentView.requireViewById<KfTextView>(R.id.tv_reassign_title)
        val tvRetentionMsg = contentView.requireViewById<KfTextView>(R.id.tv_retention_msg)
        val llReassignExplain = contentView.requireViewById<LinearLayout>(R.id.ll_reassign_explain)
        val llCancelRule = contentView.requireViewById<LinearLayout>(R.id.ll_cancel_rule)
        val ivCancelRuleIcon = contentView.requireViewById<NetImageView>(R.id.iv_cancel_rule_icon)
        val tvCancelRule = contentView.requireViewById<KfTextView>(R.id.tv_cancel_rule)
        llCancelRule.setOnClickListener(this)

        /// 填充数据
        ivReassignIcon.loadImage(
            mvpInfo.pageIcon, R.drawable.hh_main_ic_order_cancel_confirm_top_image
        )
        tvReassignTitle.text = mvpInfo.reassignTitle
        // A null retentionMsg becomes empty text before highlighting with the current access key.
        tvRetentionMsg.text = StringUtils.highlight(
            mvpInfo.retentionMsg ?: "",
            AccessKeyProvider.get().accessKey
        )
        // An empty list is turned into null here, so null and empty both take the GONE branch.
        val explainMsg = mvpInfo.reassignExplainMsg.takeIf { !it.isNullOrEmpty() }
        // Clears old items first so that repeated rendering does not duplicate explanation rows.
        llReassignExplain.removeAllViews()
        if (null != explainMsg) {
            explainMsg.forEach {
                // Visibility is set inside the loop, so the container becomes visible only when at
                // least one item is added.
                llReassignExplain.visibility = View.VISIBLE
                val explainItemView = mLayoutInflater.inflate(
                    R.layout.hh_main_layout_cancel_confirm_txt, null
                )
                val tvExplainMsg: TextView = explainItemView.requireViewById(R.id.tv_explain_msg_item)
                tvExplainMsg.text = StringUtils.highlight(
                    it,
                    AccessKeyProvider.get().accessKey
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Each explanation item gets a 10dp top margin and no other margins.
                layoutParams.setMargins(
                    0, getAsPixelSize(R.dimen._10_dp), 0, 0
                )
                explainItemView.layoutParams = layoutParams
                llReassignExplain.addView(explainItemView)
            }
        } else {
            llReassignExplain.visibility = View.GONE
        }

        val ruleMvp = mvpInfo.reassignRule
        // The link is stored in the tag even when the row ends up hidden. onClick routes only if
        // the tag is a String.
        llCancelRule.tag = ruleMvp?.link
        // The row is shown only when the rule has a non-empty title. A rule with a link but a
        // blank title stays GONE.
        val ruleInfo = ruleMvp.takeIf { !it?.title.isNullOrEmpty() }
        if (ruleInfo != null) {
            llCancelRule.visibility = View.VISIBLE
            ivCancelRuleIcon.loadImage(
                ruleInfo.icon, R.drawable.hh_main_ic_cancel_order_warn
            )
            tvCancelRule.text = ruleInfo.title
        } else {
            llCancelRule.visibility = View.GONE
        }
    }

    /**
     * Used by initData failures, the left button and the title bar. It works whether the fragment
     * is hosted by its own activity or pushed onto the navigator stack.
     */
    fun finish() {
        /// 判断 当前 宿主容器的类型，以此决定 关闭 方式
        if (activity is CancelConfirmActivity) {
            activity?.finish()
        } else {
            FragmentNavigator.getInstance().pop(this)
        }
    }

    fun closeLoadingDialog() {
        // Called on view teardown so that a loading indicator shown for this activity does not
        // outlive the screen.
        ApiNavigator.get().hideLoading(activity)
    }

    /**
     * The same receiver and filter go to both system and local broadcast registries, so an action
     * sent on either path reaches the presenter.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_order_canceled_by_driver")
        intentFilter.addAction("action_order_cancel_by_passenger")
        intentFilter.addAction("action_show_order_safety_tips")
        intentFilter.addAction("action_destination_modified_by_passenger")
        intentFilter.addAction("action_request_modify_destination")
        intentFilter.addAction("action_serial_view_show")
        intentFilter.addAction("action_departure_modified_by_passenger");
        BroadcastUtil.registerToSystem(mReceiver, intentFilter)
        BroadcastUtil.registerLocal(mReceiver, intentFilter)
    }

    private fun unRegisterReceiver() {
        BroadcastUtil.unregisterFromSystem(mReceiver)
        BroadcastUtil.unregisterLocal(mReceiver)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.ll_cancel_rule -> {
                (v.tag as? String)?.let {
                    SchemeRouter.getInstance().route(
                        v.context,
                        it, SchemeOptions.Builder()
                            .setMode(1)
                            .build()
                    )
                }
                // Tracking runs even when the tag holds no link and nothing is routed.
                TrackUtils.trackBeforeCancelRuleClick()
            }
        }
    }

    /**
     * Although this is declared below registerReceiver, property initializers run during
     * construction, so the receiver exists before onCreateViewImpl registers it.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skips forwarding when no presenter is available; otherwise the intent is handed over
            // unchanged.
            if (presenter != null) {
                (presenter as CancelConfirmPresenter).handlerReceiver(intent)
            }
        }
    }
}
