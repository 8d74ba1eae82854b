/*
 * Shows one rights entry on the home page: an icon, a title, an optional arrow and an optional
 * flashing highlight that sweeps across the row. setRightsItemView binds the data, hides the view
 * for null or invalid data, and sets the click handler. The sweep is built in a one-shot
 * global-layout callback, because only then are the row and highlight widths known. mAnim and
 * mLayoutListener hold the running sweep and the pending callback, and stopAnimal clears both.
 */
package com.didi.sdk.business.core.home.component.widgets.data

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.util.HomeReporter
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.AutoFitNetImageView
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 权益点位
 */
class HomeRightsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Bound once in init from the inflated layout; requireViewById throws if an id is missing.
     */
    private val rightsParentView: RelativeLayout
    private val rightsIconIv: NetImageView
    private val rightsTitleTv: KfTextView
    private val rightsArrowIv: AutoFitNetImageView
    private val rightsFlashIv: NetImageView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.hh_home_layout_delivery_rights_item, this, true)
        rightsParentView = requireViewById(R.id.rights_parent_view)
        rightsIconIv = requireViewById(R.id.rights_icon_iv)
        rightsTitleTv = requireViewById(R.id.rights_title_tv)
        rightsArrowIv = requireViewById(R.id.rights_arrow_iv)
        rightsFlashIv = requireViewById(R.id.rights_flash_iv)
    }

    /**
     * May be called again with new data; each call replaces the click listener and restarts or
     * stops the sweep.
     */
    fun setRightsItemView(rightsInfo: HomeDIndexResponse.Data.DataRights?) {
        if (rightsInfo == null || !rightsInfo.isValid()) {
            this.visibility = GONE
            stopAnimal()
            return
        }
        this.visibility = VISIBLE
        if (!StringUtils.isEmpty(rightsInfo.playText)) {
            ColorResolver.instance().showPlayText(rightsInfo.playText, 0)
        }
        rightsIconIv.loadImage(rightsInfo.icon)
        rightsTitleTv.text = rightsInfo.title
        // The arrow appears only when there is a url, which matches the click handler opening a
        // page only in that case.
        rightsArrowIv.visibility = if (StringUtils.isEmpty(rightsInfo.url)) GONE else VISIBLE
        // Only the exact value 1 turns the sweep on; any other value hides the highlight.
        if (rightsInfo.isAnimation == 1) {
            rightsFlashIv.visibility = VISIBLE
            startAnimal()
        } else {
            rightsFlashIv.visibility = GONE
            stopAnimal()
        }
        this.setOnClickListener { view ->
            onRightsClick(rightsInfo, view)
        }
    }

    private fun onRightsClick(rightsInfo: HomeDIndexResponse.Data.DataRights, view: View) {
        // Fast repeated taps are dropped before both the navigation and the report.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        if (!StringUtils.isEmpty(rightsInfo.url)) {
            ActionRouter.instance().openUrl(rightsInfo.url, rightsInfo.urlType, rightsInfo.title)
        }
        // The click is reported even when there is no url and nothing opens.
        HomeReporter.reportRightsClick(rightsInfo.privilegeType, rightsInfo.hasRight)
    }

    private var mAnim: Animator? = null
    private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Any callback still waiting from an earlier call is removed first, so at most one layout
     * callback is pending at a time.
     */
    private fun startAnimal() {
        mLayoutListener?.let { rightsParentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        rightsParentView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself makes the callback one-shot, so later layouts do not build
                    // new animators.
                    rightsParentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    mLayoutListener = null
                    // Example: a 300 px row with a 60 px highlight gives 240, so the highlight
                    // moves from 0 to 240 px each second and then restarts.
                    val workWidth =
                        rightsParentView.width.toFloat() - rightsFlashIv.width
                    val workAnim =
                        ObjectAnimator.ofFloat(rightsFlashIv, "translationX", 0f, workWidth)
                    workAnim.duration = 1000
                    workAnim.repeatCount = ObjectAnimator.INFINITE
                    workAnim.repeatMode = ObjectAnimator.RESTART
                    workAnim.interpolator = LinearInterpolator()
                    // Only the newest animator is kept; stopAnimal cancels just this one, so a
                    // sweep started by an earlier layout callback is cancelled here before the
                    // reference is replaced.
                    mAnim?.cancel()
                    mAnim = workAnim
                    mAnim?.let { animal ->
                        if (animal.isRunning) {
                            animal.cancel()
                        }
                        animal.start()
                    }
                }
            }.also { mLayoutListener = it })
    }

    /**
     * Also runs when nothing was started, because both fields are nullable. It cancels a sweep
     * that has not been built yet as well as one that is running.
     */
    private fun stopAnimal() {
        mLayoutListener?.let { rightsParentView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        mLayoutListener = null
        mAnim?.cancel()
        mAnim = null
    }

    /**
     * Stops the endlessly repeating animator once the view leaves the window. Reattaching does not
     * restart it; only a new setRightsItemView call does.
     */
    override fun onDetachedFromWindow() {
        stopAnimal()
        super.onDetachedFromWindow()
    }
}
