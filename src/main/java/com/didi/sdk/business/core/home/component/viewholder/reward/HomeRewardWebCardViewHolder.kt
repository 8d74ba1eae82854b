/*
 * Shows a web page as a card in the home list. The holder creates a DriverWebView inside its root
 * view, loads the bound URL and sets the card height as a ratio of the screen width. That ratio
 * can come from the server data, from the page through the adjustSize bridge call, or from an
 * auto-adjust mode picked in init from a remote toggle. adjustViewRatio lets a source replace only
 * one of equal or lower rank. Each load first calls ensureWebViewInstance, and a load error (or a
 * lost render process, when the toggle allows) destroys the web view so a later load builds a
 * fresh one.
 */
package com.didi.sdk.business.core.home.component.viewholder.reward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.IntDef
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.container.UpdateUIHandler
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HomeFeatureFlags
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.webviewclient.HomeCustomWebViewClient
import com.didi.sdk.business.core.home.component.viewholder.webviewclient.HomeCustomWebViewLoadListener
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.view.titlebar.TitleBar
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.customer.CustomerServiceSupport
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.view.DriverWebView
import com.didi.sdk.foundation.hybrid.view.FileChooser
import com.didi.sdk.foundation.hybrid.view.FusionTimeRecorder
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener
import com.didi.sdk.foundation.hybrid.view.PageTimeRecorder
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleLeftView
import com.didi.sdk.foundation.hybrid.view.titlebar.WebTitleRightView
import com.didi.sdk.foundation.tools.getAsPixel
import com.didi.sdk.tools.utils.ScreenUtil
import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

/**
 * Also serves as the web view's HybridContainer and load listener. itemView must be a ViewGroup,
 * otherwise no web view is ever added or removed.
 */
class HomeRewardWebCardViewHolder(itemView: View) :
    HHHomeListAdapter.AbsViewHolder(itemView),
    UpdateUIHandler,
    HomeCustomWebViewLoadListener,
    OnWebRenderProcessGoneListener,
    HybridContainer {

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_reward_web_container

        /**
         * The left and right paddings are subtracted from the screen width in getCardHeight. All
         * four become margins only when itemView lacks MarginLayoutParams.
         */
        private val PADDING_LEFT = R.dimen._15_dp.getAsPixel()
        private val PADDING_TOP = R.dimen._5_dp.getAsPixel()
        private val PADDING_RIGHT = R.dimen._15_dp.getAsPixel()
        private val PADDING_BOTTOM = R.dimen._7_dp.getAsPixel()

        /**
         * Used when the toggle gives no positive defaultRatio. For example, on a 990 px wide card
         * it gives a height of 544 px.
         */
        private const val DEFAULT_CARD_RATIO = 0.55F

        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HomeRewardWebCardViewHolder {
            val convertView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeRewardWebCardViewHolder(convertView)
        }
    }

    /**
     * Holds the last ratio set by a positive server value or by the bridge, and is reused when a
     * bind supplies none. It starts at 0.
     */
    private var mCardRatio = 0F

    /**
     * Ranks compare numerically: NONE -1 < AUTO_ADJUST 0 < SERVER 1 < H5_BRIDGE 2.
     */
    @AdjustControlSource
    private var mCurrentAdjustControlSource = AdjustControlSource.NONE

    private var _hybridModel: HybridModel? = null

    /**
     * The hashCode tells apart the logs of different holder instances.
     */
    private val TAG = "HomeWebViewHolder -> ${hashCode()}"

    private var mForceReloadFlag = false

    private var mWebView: DriverWebView? = null

    init {
        // A missing toggle, or any wrap_content_enable value other than 1, makes SERVER the
        // starting rank. Either way NONE is replaced before any bind.
        val experiment = Apollo.getToggle(HomeFeatureFlags.getRewardCardToggleKey())
            .hundredthirtysixseqtrsa()
        mCurrentAdjustControlSource =
            if ((experiment?.getParam("wrap_content_enable", 0) ?: 0) != 1) {
                AdjustControlSource.SERVER
            } else {
                AdjustControlSource.AUTO_ADJUST
            }
    }

    @IntDef(
        AdjustControlSource.AUTO_ADJUST,
        AdjustControlSource.NONE,
        AdjustControlSource.SERVER,
        AdjustControlSource.H5_BRIDGE
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class AdjustControlSource {
        companion object {
            const val AUTO_ADJUST = 0
            const val NONE = -1
            const val SERVER = 1
            const val H5_BRIDGE = 2
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>) {
        // A missing or non-Float r becomes 0, which keeps the stored ratio. A present u key
        // triggers a load even when its value is null, and then the call only makes sure the web
        // view exists.
        val r = payloads["r"] as? Float ?: 0f
        bindViewRatio(r)
        if (payloads.containsKey("u")) {
            loadUrl(payloads["u"] as String?)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Only type 10 carries a WebCard. Debug builds throw, while release builds log and skip
        // the bind.
        if (itemData.type != 10) {
            val hint = "The type(${itemData.type}) mismatch, expect type is 10"
            if (AccessKeyProvider.getInstance().isDebug) {
                throw IllegalStateException(hint)
            } else {
                Logger.getInstance().warn(hint)
            }
            return
        }
        val webCard = itemData.data as HomeRewardInfo.Data.WebCard
        bindViewRatio(webCard.serverRatio)
        loadUrl(webCard.url)
    }

    private fun loadUrl(url: String?) {
        // The view is created before any load, so a null url leaves the card with an empty web
        // view.
        ensureWebViewInstance()
        url?.let { performLoadUrl(it) }
    }

    private fun bindViewRatio(serverRatio: Float) {
        // A positive server ratio is stored and applied with SERVER rank. Otherwise the stored
        // ratio is applied again under the current rank, which always passes the rank check.
        if (serverRatio > 0) {
            mCardRatio = serverRatio
            adjustViewRatio(serverRatio, AdjustControlSource.SERVER)
        } else {
            adjustViewRatio(mCardRatio, mCurrentAdjustControlSource)
        }
    }

    private fun adjustViewRatio(expectRatio: Float, @AdjustControlSource adjustControlSource: Int) {
        // a lower-priority source never overrides the current one
        if (adjustControlSource < mCurrentAdjustControlSource) {
            return
        }
        mCurrentAdjustControlSource = adjustControlSource
        // NONE matches no branch and changes nothing.
        when (adjustControlSource) {
            AdjustControlSource.SERVER,
            AdjustControlSource.H5_BRIDGE -> {
                // With isSupportRatioSet 1 and expectRatio 0.6, the target is 0.6. If the switch
                // is off or expectRatio is 0, defaultRatio is used instead, and a missing or
                // non-positive defaultRatio falls back to 0.55.
                val config = Apollo.getToggle(HomeFeatureFlags.getRewardCardToggleKey())
                    .hundredthirtysixseqtrsa()
                val isEnable =
                    config?.getParam("isSupportRatioSet", 0) == 1
                val defaultRatio =
                    config?.getParam("defaultRatio", 0.0)?.toFloat()?.takeIf { it > 0f } ?: DEFAULT_CARD_RATIO
                val targetRatio =
                    if (isEnable && expectRatio > 0f) {
                        expectRatio
                    } else {
                        defaultRatio
                    }
                updateViewHeight(itemView, 1f * targetRatio)
            }
            AdjustControlSource.AUTO_ADJUST -> setContentVisible(true)
        }
    }


    private fun updateViewHeight(view: View, viewRatio: Float) {
        val lp = view.layoutParams
        val targetHeight = getCardHeight(viewRatio).toInt()
        // Existing margin params keep their margins and change only their height. Any other params
        // are replaced by LinearLayout params that carry the card paddings as margins.
        val layoutParams = if (lp is ViewGroup.MarginLayoutParams) {
            lp.height = targetHeight
            lp
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                targetHeight
            ).apply {
                setMargins(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM)
            }
        }
        view.layoutParams = layoutParams
        // The card is shown again whenever a height is applied.
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    private fun getCardHeight(cardRation: Float): Float {
        val cardWidth =
            ScreenUtil.getScreenWidth() - PADDING_LEFT - PADDING_RIGHT
        // Example: a 1080 px screen with 45 px padding on each side and ratio 0.55 gives 0.55 *
        // 990 = 544.5, which the caller truncates to 544. A screen narrower than the paddings
        // gives a height of 0.
        return cardRation * cardWidth.coerceAtLeast(0).toFloat()
    }

    private fun destroyWebView() {
        (itemView as? ViewGroup)?.let { rootView ->
            if (mWebView != null) {
                Logger.getInstance().debug(TAG, "destroyWebView")
                mWebView?.destroy()
                rootView.removeView(mWebView)
                mWebView = null
            }
        }
    }

    private fun performLoadUrl(url: String) {
        // A new load re-arms the single reload attempt in onLoadFinished.
        mForceReloadFlag = false
        // Only network URLs replace the model. Any other string reloads the last network URL, or
        // loads an empty string if none was ever set.
        if (URLUtil.isNetworkUrl(url)) {
            _hybridModel =
                HybridModel.Builder(Bundle().apply { putString("webview_url", url) }).build()
        }
        mWebView?.loadUrl(_hybridModel?.url ?: "")
    }

    /**
     * The web view is torn down when the page fails to load.
     */
    override fun onLoadError() {
        // The error event is tracked only for this one access key.
        if (AccessKeyProvider.getInstance().accessKey == "1291") {
            EventTracker.getInstance().track("tech_new_home_reword_load_error")
        }
        // The next bind or bindPartial with a URL rebuilds the view through ensureWebViewInstance.
        destroyWebView()
    }

    override fun onLoadFinished() {
        if (AccessKeyProvider.getInstance().accessKey == "1291") {
            EventTracker.getInstance().track("tech_new_home_reword_load_finished")
        }
        // Reload at most once per performLoadUrl, and only when the reward switch is on. The flag
        // stops the reload's own finish from looping.
        if (ConfigCenter.getInstance().getSwitch(HomeFeatureFlags.getRewardSwitchKey()).isOn
            && !mForceReloadFlag
        ) {
            mForceReloadFlag = true
            // The reload runs as a javascript: URL inside the current page. When it finishes, this
            // method is called again with the flag already set.
            mWebView?.loadUrl("javascript:window.location.reload( true )")
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
        isRunningOnForeground: Boolean
    ): Boolean {
        val config = Apollo.getToggle(HomeFeatureFlags.getRewardCardToggleKey())
            .hundredthirtysixseqtrsa()
        // Foreground and background each have their own toggle param, and only the value 1 opts
        // in.
        if ((isRunningOnForeground && config?.getParam("resolve_crash_on_foreground", 0) == 1)
            || (!isRunningOnForeground && config?.getParam("resolve_crash_on_background", 0) == 1)
        ) {
            Logger.getInstance().debug(TAG, "onRenderProcessGone remove self")
            destroyWebView()
            setContentVisible(false)
            // Returns true after tearing down. With neither param set, it returns false and leaves
            // the web view in place.
            return true
        }
        return false
    }

    private fun onViewSizeChangedByBridge(ratio: Float) {
        // Stored so that a later bind without a server ratio keeps the page's ratio.
        mCardRatio = ratio
        // H5_BRIDGE is the highest rank, so after this call server ratios still update mCardRatio
        // but no longer resize the card directly.
        adjustViewRatio(ratio, AdjustControlSource.H5_BRIDGE)
    }


    private fun ensureWebViewInstance() {
        (itemView as? ViewGroup)?.takeIf { it.childCount == 0 || mWebView == null }?.apply {
            Logger.getInstance().debug(TAG, "ensureWebViewInstance reCreate")
            removeAllViews()
            mWebView = DriverWebView(context)
            mWebView?.let { view ->
                view.setHybridContainer(this@HomeRewardWebCardViewHolder)
                addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The client receives this holder for both of its arguments.
                val webViewClient = HomeCustomWebViewClient(this@HomeRewardWebCardViewHolder, this@HomeRewardWebCardViewHolder)
                view.webViewClient = webViewClient
            }
        } ?: Logger.getInstance().debug(TAG, "ensureWebViewInstance cancel")
    }

    /*************************** impl of HybridContainer **********************/
    override fun getWebView(): FusionWebView? {
        return mWebView
    }

    override fun getActivity(): Activity? {
        // These delegating getters return null once destroyWebView has cleared the field.
        return getWebView()?.activity
    }

    override fun getExportModuleInstance(exportClass: Class<*>): Any? {
        return getWebView()?.getExportModuleInstance(exportClass)
    }

    override fun getUpdateUIHandler(): UpdateUIHandler? {
        return getWebView()?.updateUIHandler
    }

    override fun getHybridModel(): HybridModel {
        // Never returns null: before the first network URL, an empty default model is returned.
        return _hybridModel ?: HybridModel.Builder().build()
    }

    /**
     * Most of the remaining container callbacks are no-ops or return null, since the card has no
     * title bar, share entry, file chooser or time recorders.
     */
    override fun shouldOverrideUrlLoading(url: String?) = false
    override fun handleFaceVerifySucceed() {}
    override fun setOnBackPressListener(onBackPressListener: HybridContainer.OnBackPressListener?) {}

    override fun getCustomerServiceSupport(): CustomerServiceSupport? {
        return null
    }

    override fun showShareEntrance() {}
    override fun hideShareEntrance() {}
    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {}
    override fun invokeEntrance(model: HybridSpiDepsApi.HybridShareModel?, callback: HybridSpiDepsApi.HybridShareCallback?) {}
    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun getTitleBarRightView(): WebTitleRightView? {
        return null
    }

    override fun getTitleBarLeftView(): WebTitleLeftView? {
        return null
    }

    override fun setShareModule(model: HybridSpiDepsApi.HybridShareModel?) {}
    override fun onReceivedTitle(title: String?) {}
    override fun onReceiveHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
    }

    override fun confirmGoBack(args: JSONObject?) {}
    override fun onPageFinished(url: String?) {}
    override fun finish(intent: Intent?) {}
    override fun setFinishAction(actionId: Int) {}
    override fun updateUI(target: String, vararg value: Any?) {}
    /**
     * Bridge entry for the page's size request. It logs the ratio, then resizes the card through
     * onViewSizeChangedByBridge with H5_BRIDGE rank.
     */
    override fun adjustSize(ratio: Float) = HybridSpiDepsApi.log(TAG, "adjustSize ratio = $ratio").apply {
        onViewSizeChangedByBridge(ratio)
    }

    override fun updateIMCount(num: Int) {}
    override fun showIMMsgView() {}
    override fun getFileChooser(): FileChooser? {
        return null
    }

    override fun getPageTimeRecorder(): PageTimeRecorder? {
        return null
    }

    override fun getFusionTimeRecorder(): FusionTimeRecorder? {
        return null
    }

    /**
     * Does nothing, so in the code shown the web view is torn down only on a load error or a
     * handled render loss.
     */
    override fun dispose() {}
    override fun onPageStart(url: String?) {}
    override fun setResultOk() {}
}
