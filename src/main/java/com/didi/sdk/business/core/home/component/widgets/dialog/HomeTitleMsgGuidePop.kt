/*
 * Shows a bubble anchored to a view, holding an optional network image and a shortened message
 * that routes to a scheme url when tapped. show stores the offset, inflates the layout once,
 * rebuilds the pop when the text or url differs from the last call, and displays it only after the
 * image load ends, whether it succeeded or failed. The same content view is reused across
 * rebuilds, so its text and click listener are refreshed before a new pop wraps it. hide dismisses
 * the pop only while it is showing.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class HomeTitleMsgGuidePop(private val anchorView: View) {

    private var mContext = anchorView.context
    private var mGuidePop: GuidePop? = null

    private var mContentView: View? = null
    private var mHomeMsgPopView: View? = null
    private var mNetImageView: NetImageView? = null
    private var mTvMsg: KfTextView? = null

    private var mBubbleText = ""
    private var mJumpUrl = ""

    /**
     * Offsets from the anchor, stored by each show call and applied when the image callback
     * displays the pop.
     */
    private var mX = 0
    private var mY = 0

    // Set when the bubble text or jump url changed, so the pop has to be rebuilt
    private var needReInitGuidePop = false

    companion object {
        private const val TAG = "TitleMsgGuidePop"
    }

    fun show(imageUrl: String, jumpUrl: String, bubbleText: String, x: Int = 0, y: Int = 0) {
        mX = x
        mY = y
        // The layout is inflated once per instance, and later calls reuse the same views.
        if (mGuidePop == null) {
            initView()
        }
        // Compared against the previous values before they are overwritten, so a first call with
        // non-empty text or url always differs from the empty defaults.
        if (mBubbleText != bubbleText || mJumpUrl != jumpUrl) {
            needReInitGuidePop = true
        }
        mJumpUrl = jumpUrl
        mBubbleText = bubbleText
        if (mGuidePop == null || needReInitGuidePop) {
            initGuidePop()
            // Cleared here so later calls with the same text and url keep the existing pop.
            needReInitGuidePop = false
        }

        // The pop appears only from these callbacks, so it is shown after the image settles; a
        // failed load hides the image view but still shows the bubble.
        mNetImageView?.load(imageUrl,
                callback = object : ImageLoader.DisplayCallback {
                    override fun onLoadSucceed(drawable: Drawable?): Boolean {
                        mNetImageView?.visibility = View.VISIBLE
                        innerShow()
                        return false
                    }

                    override fun onLoadFail(): Boolean {
                        Logger.instance().info("${TAG} load guide pop onLoadFail, url=${imageUrl}")
                        mNetImageView?.visibility = View.GONE
                        innerShow()
                        return false
                    }
                })
    }

    private fun innerShow() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        mGuidePop?.show(anchorView, mX, mY)
        HomeReporter.reportMsgPopShow()
    }

    fun hide() {
        // Dismiss is skipped when there is no pop or it is already hidden.
        if (mGuidePop?.isShowing == true) {
            mGuidePop?.dismiss()
        }
    }

    /**
     * Keeps at most 11 characters before appending an ellipsis: a 15-character text becomes its
     * first 11 plus "...", 14 in all, while an 11-character text is left unchanged.
     */
    private fun cutText(text: String): String {
        var text = text
        if (text.length > 11) {
            text = text.substring(0, 11)
            text = text + "..."
        }
        return text
    }

    private fun initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.hh_home_layout_home_msg_guide_pop, null)
        mNetImageView = mContentView?.findViewById(R.id.niv_image)
        mTvMsg = mContentView?.findViewById(R.id.tv_msg)
        mHomeMsgPopView = mContentView?.findViewById(R.id.home_msg_pop)
    }

    private fun initGuidePop() {
        mTvMsg?.text = cutText(mBubbleText)
        // The listener reads mJumpUrl at click time, so it routes to the latest url, and rapid
        // repeat clicks are dropped.
        mHomeMsgPopView?.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            SchemeRouter.getInstance().route(mContext, mJumpUrl)
            //点击运营气泡
            HomeReporter.reportTouchPopupClick()
        }

        if (mGuidePop == null) {
            buildGuidePop()
        }
        // The outdated pop is dismissed before its replacement is built around the same content
        // view.
        if (needReInitGuidePop) {
            mGuidePop?.dismiss()
            buildGuidePop()
        }
    }

    private fun buildGuidePop() {
        // Each build wraps the one inflated content view, so rebuilding never inflates the layout
        // again.
        mGuidePop = GuidePop.Builder()
                .setContentView(mContentView)
                .setCancelable(false)
                .setOutsideTouchable(true)
                .setDimBackground(false)
                .build(mContext)
    }

}
