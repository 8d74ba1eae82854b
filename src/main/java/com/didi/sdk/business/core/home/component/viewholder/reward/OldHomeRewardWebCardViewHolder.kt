/*
 * Shows a web card as one home list item. The holder creates a SimpleFusionWebView in its
 * container on demand, loads the card URL, and sets the item height from a height-to-width ratio
 * that comes either from the server payload or from the H5 page through the bridge.
 * mCurrentAdjustControlSource ranks those sources and only moves upward, so a lower source can
 * never resize the card after a higher one has. A finished load can trigger one forced reload. A
 * load error or a lost render process destroys the web view, and the next URL load builds a new
 * one.
 */
package com.didi.sdk.business.core.home.component.viewholder.reward

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.IntDef
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.HomeConfig
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.webviewclient.HomeCustomWebViewClient
import com.didi.sdk.business.core.home.component.viewholder.webviewclient.HomeCustomWebViewLoadListener
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.foundation.hybrid.view.OnWebRenderProcessGoneListener
import com.didi.sdk.foundation.hybrid.view.SimpleFusionWebView
import com.didi.sdk.foundation.tools.getAsPixels
import com.didi.sdk.tools.utils.ScaleUtil
import com.didichuxing.apollo.sdk.Apollo

class OldHomeRewardWebCardViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView),
    HomeCustomWebViewLoadListener, SimpleFusionWebView.OnViewSizeChangedListener,
    OnWebRenderProcessGoneListener {

    /**
     * Last ratio received from the server or the bridge, reused when a later bind carries no
     * positive ratio; 0 means none is known yet.
     */
    private var mCardRatio: Float = 0.0f

    private var mWebView: SimpleFusionWebView? = null

    private val TAG = "HomeWebViewHolder -> ${hashCode()}"

    /**
     * Keeps the forced reload in onLoadFinished to once per performLoadUrl call, which clears it.
     */
    private var mForceReloadFlag: Boolean = false

    /**
     * Highest ratio source applied so far; adjustViewRatio drops any call whose source ranks below
     * it.
     */
    private var mCurrentAdjustControlSource = AdjustControlSource.AUTO_ADJUST

    init {
        // The AUTO_ADJUST start value is replaced at once: NONE when the experiment param
        // wrap_content_enable is 1, otherwise SERVER, so a bind without a ratio still gets the
        // default height.
        mCurrentAdjustControlSource = if (Apollo.getToggle(HomeConfig.RewardConfig.toggleName)
                .experiment?.getParam("wrap_content_enable", 0) == 1
        ) {
            AdjustControlSource.NONE
        } else {
            AdjustControlSource.SERVER
        }
    }

    override fun bindPartial(payloads: MutableMap<String, Any?>) {
        // A missing or non-Float "r" becomes 0, which keeps the previous ratio instead of clearing
        // it.
        bindViewRatio(payloads["r"] as? Float ?: 0.0f)
        // The URL is reloaded only when the "u" key is present; a present null value still creates
        // the web view but loads nothing.
        if (payloads.containsKey("u")) {
            loadUrl(payloads["u"] as String?)
        }
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Any other type throws in debug mode, while in release it is only logged and the view is
        // left as it was.
        if (itemData.type == 10) {
            val webElement = itemData.data as HomeRewardInfo.Data.WebCard
            val ratio = webElement.ratio
            bindViewRatio(ratio)
            loadUrl(webElement.url)
        } else {
            val exception =
                "The type(${itemData.type}) mismatch, expect type is 10"
            if (AccessKeyProvider.getInstance().isDebugMode) {
                throw IllegalStateException(exception)
            } else {
                Logger.getInstance().e(exception)
            }
        }
    }

    /**
     * 加载url
     */
    private fun loadUrl(url: String?) {
        // The web view is created before the null check, so the container holds one even when no
        // URL is given.
        ensureWebViewInstance()
        if (url != null) {
            performLoadUrl(url)
        }
    }

    private fun bindViewRatio(serverRatio: Float) {
        // Example: 0.6 is stored and applied as SERVER; 0 or less reapplies the stored mCardRatio
        // under the current source, which always passes the rank check.
        if (serverRatio > 0f) {
            // 认服务端设置的值
            mCardRatio = serverRatio
            adjustViewRatio(serverRatio, AdjustControlSource.SERVER)
        } else {
            // 当服务端没有设置的情况，使用服务端之前设置值或者h5通过bridge设置的值进行更新
            adjustViewRatio(mCardRatio, mCurrentAdjustControlSource)
        }
    }

    private fun adjustViewRatio(expectRatio: Float, @AdjustControlSource source: Int) {
        // Example: once the bridge set H5_BRIDGE (2), a server ratio (1) returns here and leaves
        // the height unchanged.
        if (source < mCurrentAdjustControlSource) {
            return
        }
        mCurrentAdjustControlSource = source
        when (source) {
            // NONE leaves the layout params untouched and only makes the content visible.
            AdjustControlSource.NONE -> {
                setCardVisible(true)
            }
            AdjustControlSource.SERVER,
            AdjustControlSource.H5_BRIDGE -> {
                val experiment = Apollo.getToggle(HomeConfig.RewardConfig.toggleName).experiment
                //  手动设置比例开关是否开启
                val isSupportRatioSet = experiment?.getParam("isSupportRatioSet", 0) == 1
                // 默认比例
                val defaultFixRatio = experiment?.getParam("defaultRatio", 0.0)?.toFloat() ?: 0f
                // The given ratio is used only when isSupportRatioSet is 1 and the ratio is
                // positive; otherwise a positive defaultRatio param applies, or else 0.55.
                // Example: a 1080 px screen with 45 px side margins gives 990 × 0.55 = 544.5, cut
                // to 544 px.
                val realDefaultRatio = if (defaultFixRatio > 0f) defaultFixRatio else DEFAULT_CARD_RATIO
                realDefaultRatio.let {
                    updateViewHeight(
                        itemView,
                        if (isSupportRatioSet && expectRatio > 0f) expectRatio * 1f else it * 1f
                    )
                }
            }
        }
    }

    /**
     * 根据给定的业务比例数据更新控件可视区域高度
     */
    private fun updateViewHeight(view: View, viewRatio: Float) {
        val cardHeight = getCardHeight(viewRatio).toInt()
        val existingLp = view.layoutParams
        // Existing margin params keep their own margins and only get the new height. Any other
        // params are replaced by LinearLayout params with the fixed margins, which are themselves
        // margin params.
        val newLP: ViewGroup.MarginLayoutParams = if (existingLp is ViewGroup.MarginLayoutParams) {
            existingLp.height = cardHeight
            existingLp
        } else {
            val p = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight)
            p.setMargins(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM)
            p
        }
        view.layoutParams = newLP
        // The item is made visible every time a height is applied.
        view.visibility = View.VISIBLE
        view.requestLayout()
    }

    /**
     * 获取目标实际卡片高度
     */
    private fun getCardHeight(cardRatio: Float): Float {
        val realWidth = ScaleUtil.getScreenWidth() - PADDING_LEFT - PADDING_RIGHT
        // The width is clamped at zero, so margins wider than the screen give a height of 0 rather
        // than a negative one.
        return realWidth.coerceAtLeast(0) * cardRatio
    }

    private fun destroyWebView() {
        // Clearing mWebView as well as removing it lets ensureWebViewInstance build a new one on
        // the next load.
        val container = itemView as? ViewGroup ?: return
        mWebView?.run {
            Logger.getInstance().d(TAG, "destroyWebView")
            destroy()
            container.removeView(mWebView)
            mWebView = null
        }
    }

    private fun setCardVisible(visible: Boolean) = setContentVisible(visible)

    /**
     * 加载指定url，并重置强制刷新标记
     */
    private fun performLoadUrl(url: String) {
        // Resetting the flag first lets this new page's finish trigger its own single forced
        // reload.
        this.mForceReloadFlag = false
        mWebView?.loadUrl(url)
    }

    /**
     * WebView没有加载完成网页(被迫重建)
     */
    override fun onLoadError() {
        // The event is tracked only when useCaseKey equals "1291".
        if (AccessKeyProvider.getInstance().useCaseKey == "1291") {
            EventTracker.getInstance().trackEvent("tech_old_home_reword_load_error")
        }
        // The broken web view is dropped here, and the next loadUrl recreates it.
        destroyWebView()
    }

    /**
     * WebView彻底完成网页的加载
     */
    override fun onLoadFinished() {
        if (AccessKeyProvider.getInstance().useCaseKey == "1291") {
            EventTracker.getInstance().trackEvent("tech_old_home_reword_load_finished")
        }
        if (ConfigCenter.getInstance().getConfig(HomeConfig.RewardConfig.configKey).isEnabled) {
            // The flag is set before reloading, so the finish of the reloaded page does not start
            // another reload.
            if (!mForceReloadFlag) {
                mForceReloadFlag = true
                mWebView?.loadUrl("javascript:window.location.reload( true )")
            }
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail,
        isRunningOnForeground: Boolean,
    ): Boolean {
        val experiment = Apollo.getToggle(HomeConfig.RewardConfig.toggleName).experiment
        // Returns true only when the experiment param for the matching state (foreground or
        // background) is 1; otherwise it returns false and touches nothing.
        if ((isRunningOnForeground && experiment?.getParam(
                "resolve_crash_on_foreground",
                0
            ) == 1) || (!isRunningOnForeground && experiment?.getParam("resolve_crash_on_background", 0) == 1)
        ) {
            Logger.getInstance().d(TAG, "onRenderProcessGone remove self")
            destroyWebView()
            setCardVisible(false)
            return true
        }
        return false
    }

    override fun onViewSizeChangedByBridge(ratio: Float) {
        // Stored so that later binds without a server ratio reuse the page's value, applied at the
        // top rank.
        mCardRatio = ratio
        adjustViewRatio(ratio, AdjustControlSource.H5_BRIDGE)
    }

    @IntDef(
        AdjustControlSource.AUTO_ADJUST,
        AdjustControlSource.NONE,
        AdjustControlSource.SERVER,
        AdjustControlSource.H5_BRIDGE
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER
    )
    /**
     * Source-retained int constants whose numeric order is the ranking used by adjustViewRatio.
     */
    annotation class AdjustControlSource {
        companion object {
            /**
             * 自动选择，由当前生效方案决定
             */
            const val AUTO_ADJUST = -1

            /**
             * 不会自动适配
             */
            const val NONE = 0

            /**
             * 服务端可以指定，服务端下发数据，根据服务端下发信息进行适配
             */
            const val SERVER = 1

            /**
             * 端外H5页面可以指定，自适应方案对h5的支持
             */
            const val H5_BRIDGE = 2
        }
    }

    private fun ensureWebViewInstance() {
        val container = itemView as? ViewGroup
        // Nothing is done when the holder already has a web view in a non-empty container;
        // otherwise every child is removed and a new view is built.
        if (container == null || (container.childCount > 0 && mWebView != null)) {
            Logger.getInstance().d(TAG, "ensureWebViewInstance cancel")
            return
        }
        Logger.getInstance().d(TAG, "ensureWebViewInstance reCreate")
        container.removeAllViews()

        val webView = SimpleFusionWebView(container.context)
        // Both listeners point back to this holder, which receives render-process loss and bridge
        // size changes.
        webView.setOnRenderProcessGoneListener(this)
        webView.setOnViewSizeChangedListener(this)

        container.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The client reports load finish and error back to onLoadFinished and onLoadError.
        webView.setWebViewClient(HomeCustomWebViewClient(this, webView))
        mWebView = webView
    }

    companion object {

        /**
         * Height-to-width ratio used when the experiment supplies no positive default.
         */
        private const val DEFAULT_CARD_RATIO = 0.55f

        fun build(
            layoutInflater: LayoutInflater,
            root: ViewGroup?
        ): OldHomeRewardWebCardViewHolder {
            // Inflated without attaching, because the list adds the item view itself.
            return OldHomeRewardWebCardViewHolder(
                layoutInflater.inflate(
                    LAYOUT_ID,
                    root, false
                )
            )
        }

        private val LAYOUT_ID = R.layout.hh_home_layout_reward_web_container

        /**
         * These margins are subtracted in getCardHeight even when reused layout params carry other
         * margins.
         */
        private val PADDING_LEFT = R.dimen._15_dp.getAsPixels()

        private val PADDING_TOP = R.dimen._5_dp.getAsPixels()

        private val PADDING_RIGHT = R.dimen._15_dp.getAsPixels()

        private val PADDING_BOTTOM = R.dimen._7_dp.getAsPixels()
    }
}
