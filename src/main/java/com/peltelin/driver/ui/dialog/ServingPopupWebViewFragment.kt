/*
 * Shows a web page from the response data inside a popup card with a styled close button. onCreate
 * turns the data's URL into the hybrid fragment's arguments. onViewCreated then sizes the card
 * from the screen width and styles the close button. The page callbacks swap the loading image for
 * the web view. Both the close button and a page load error report to the same listener.
 */
package com.peltelin.driver.ui.dialog

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.didi.sdk.business.core.home.util.HomeUtil
import com.didi.sdk.foundation.hybrid.view.HybridFragment
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dp2pxFloat
import com.didi.sdk.tools.utils.ktx.get
import com.didi.sdk.tools.utils.ktx.parseAsColor2
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/**
 * The data and listener come in through the constructor, so they are lost if the system recreates
 * the fragment from saved state: it is then made without them (an empty page, no listener) until
 * the popup dialog's onCreateView replaces it with a new one.
 */
class ServingPopupWebViewFragment(
    private val data: RecommendPsgResponse.Data = RecommendPsgResponse.Data(),
    private val eventListener: DialogEventListener? = null
): HybridFragment() {

    /**
     * Callback through which the popup learns that it should close, either on a close-button tap
     * or on a page load error.
     */
    interface DialogEventListener {
        fun onClose()
    }

    companion object {
        /**
         * Corner radius of the close button in dp, used for all four corners.
         */
        private const val DP_RADIUS = 21F
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are rebuilt from data on every onCreate and set before super.onCreate
        // runs, so the parent class finds them if it reads them there.
        val bundle = Bundle().apply {
            putBoolean("webview_has_title_bar", false)
            putBoolean("webview_has_go_back", false)
            putString("webview_url", data.url)
        }
        arguments = bundle
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hh_serving_fragment_popup_h5, container, false)
    }

    /**
     * These four views are assigned in onViewCreated, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutWebView: FrameLayout
    private lateinit var ivLoading: ImageView
    private lateinit var ivClose: KfTextView
    private lateinit var tvPopupSource: KfTextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutWebView = view.findViewById<FrameLayout>(R.id.layout_web_view)!!
        ivLoading = view.findViewById<ImageView>(R.id.iv_loading)!!
        ivClose = view.findViewById<KfTextView>(R.id.iv_close)!!
        tvPopupSource = view.findViewById<KfTextView>(R.id.tv_popup_source)!!
        // The card takes 80% of the screen width; its height follows the data's ratio
        val w = (Resources.getSystem().displayMetrics.widthPixels * 0.8f).toInt()
        requireView().findViewById<CardView>(R.id.web_container)!!.apply {
            layoutParams.width = w
            // For example, a 1080 px wide screen gives w = 864, and a ratio of 1.25 then gives a
            // height of 1080 px.
            layoutParams.height = (w * data.ratio).toInt()
            requestLayout()
        }
        val gradient = GradientDrawable()
        // The background is a left-to-right gradient from the style's start color to its end
        // color, with white used where a color is missing or does not parse.
        ivClose.background = gradient.get(
            (data.styleInfo?.startColor).parseAsColor2(R.color.color_FFFFFF),
            (data.styleInfo?.endColor).parseAsColor2(R.color.color_FFFFFF),
            GradientDrawable.Orientation.LEFT_RIGHT,
            DP_RADIUS.dp2pxFloat(), DP_RADIUS.dp2pxFloat(), DP_RADIUS.dp2pxFloat(), DP_RADIUS.dp2pxFloat()
        )
        // The text from the style is used unless TextUtil reports it empty, in which case the
        // string resource is used.
        ivClose.text = if (TextUtil.isEmpty(data.styleInfo?.closeText)) getString(R.string.hh_serving_popup_dialog_close) else data.styleInfo?.closeText
        ivClose.setTextColor((data.styleInfo?.textColor).parseAsColor2(R.color.color_000000))
        // This is the same view as ivClose; without a listener the tap does nothing.
        requireView().findViewById<KfTextView>(R.id.iv_close)!!.setOnClickListener {
            eventListener?.onClose()
        }
        val source = HomeUtil.nonNull("")
        if (source.isEmpty()) {
            tvPopupSource.visibility = View.GONE
        } else {
            tvPopupSource.apply {
                visibility = View.VISIBLE
                text = source
            }
        }
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        // The web view stays hidden behind the loading image until the first page finishes.
        layoutWebView.visibility = View.VISIBLE
        ivLoading.visibility = View.GONE
    }

    override fun onReceiveError(url: String?, errorCode: Int, description: String?) {
        super.onReceiveError(url, errorCode, description)
        // Any load error closes the popup through the listener rather than showing an error page.
        eventListener?.onClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
