/*
 * Shows a small rights-guide popup anchored to a view, built from a DataRights object. showPop
 * checks the data, fills the inflated content (the title, an arrow only when a URL exists, and an
 * optional flash sweep), rebuilds the GuidePop only when none exists or the title changed, then
 * shows it at the anchor with the given offsets. The flash animation starts after the next global
 * layout so that widths are measured, and it is kept in anim so dismiss or a later showPop can
 * cancel it. Clicking the title row routes to the rights URL if one is present and reports the
 * click.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.didi.sdk.business.api.ActionRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.util.HomeReporter as HomeTraceUtil
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.AutoFitNetImageView
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 权益引导弹窗，依附于 anchorView 展示
 */
class PriorityDeliveryRightsPop(private val anchorView: View) : View.OnClickListener {

    private val context: Context = anchorView.context

    /**
     * Inflated once with no parent; the same view is reused by every GuidePop that buildGuidePop
     * creates.
     */
    private val contentView: View = LayoutInflater.from(context)
        .inflate(R.layout.hh_main_layout_home_rights_guide_pop, null)

    private val rightsTitleParentView = contentView.findViewById<LinearLayout>(R.id.pop_rights_title_parent_view)
    private val rightsTitleTv = contentView.findViewById<KfTextView>(R.id.pop_rights_title_tv)
    private val rightsArrowIv = contentView.findViewById<AutoFitNetImageView>(R.id.pop_rights_arrow_iv)
    private val rightsFlashIv = contentView.findViewById<NetImageView>(R.id.pop_rights_flash_iv)

    private var guidePop: GuidePop? = null
    private var needBuild = false
    private var dataRights: HomeDIndexResponse.Data.DataRights? = null
    private var offsetX = 0
    private var offsetY = 0

    /**
     * 展示权益弹窗
     */
    fun showPop(
        dataRights: HomeDIndexResponse.Data.DataRights?,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        // Null or invalid data hides the popup and stops the sweep rather than leaving stale
        // content visible.
        if (dataRights == null || !dataRights.isValid()) {
            dismiss()
            return
        }
        if (guidePop != null) {
            // For example, if an existing popup shows title "A" and the new data has title "A",
            // nothing is rebuilt and only the position is refreshed; a different title forces a
            // new GuidePop. Other fields update the shared content views in place.
            needBuild = !TextUtil.equals(
                this.dataRights?.title,
                dataRights.title
            )
        } else {
            needBuild = true
        }
        // Stored so that onClick routes with the latest data and showLocation uses the latest
        // offsets.
        this.dataRights = dataRights
        this.offsetX = offsetX
        this.offsetY = offsetY
        // 1. content 内容
        // 1.1 标题
        rightsTitleTv.text = dataRights.title
        // 1.2 箭头
        rightsArrowIv.visibility = if (TextUtil.isEmpty(
                dataRights.url
            )
        ) View.GONE else View.VISIBLE
        // 1.3 闪电
        if (dataRights.isAnimation == 1) {
            rightsFlashIv.visibility = View.VISIBLE
            // 确保布局绘制完成后执行动画
            wrapperViewTreeObserver {
                startAnimal()
            }
        } else {
            rightsFlashIv.visibility = View.GONE
            stopAnimal()
        }
        // 1.4 监听点击
        rightsTitleParentView.setOnClickListener(this)
        if (needBuild) {
            buildGuidePop()
            needBuild = false
        }
        // 2. 确定位置
        showLocation()
    }

    fun dismiss() {
        stopAnimal()
        // The reference is cleared only when the popup is showing; a popup that is not showing is
        // kept and reused by the next showPop.
        guidePop?.let {
            if (it.isShowing()) {
                it.dismiss()
                guidePop = null
            }
        }
    }

    private fun buildGuidePop() {
        // The old popup is dismissed first because it holds the same contentView that the new one
        // will take.
        guidePop?.dismiss()
        val builder = GuidePop.Builder()
            .setContentView(contentView)
            .setFocusable(false)
            .setOutsideTouchable(true)
            .setClippingEnabled(false)
            .setShowArrow(false)
        guidePop = builder.build(context)
    }

    private fun wrapperViewTreeObserver(func: () -> Unit) {
        rightsTitleParentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before running so each registration fires func exactly once.
                rightsTitleParentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                func()
            }
        })
    }

    private fun showLocation() {
        // Does nothing when no popup has been built.
        guidePop?.show(anchorView, offsetX, offsetY)
    }

    private var anim: Animator? = null

    /**
     * 让闪电动条每间隔 1000 ms 从左向右划过
     */
    private fun startAnimal() {
        // The sweep runs from 0 to the parent width minus the flash width; for example, 300 - 40 =
        // 260 px over 1000 ms, restarting from 0 on each cycle.
        val animator =
            ObjectAnimator.ofFloat(
                rightsFlashIv, "translationX", 0f,
                rightsTitleParentView.width.toFloat() - rightsFlashIv.width
            ).apply {
                duration = 1000L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
            }
        // Keeping the animator lets stopAnimal cancel it; a repeat call to showPop cancels the
        // older one before replacing the reference.
        anim?.cancel()
        anim = animator // 保存动画对象
        if (animator.isRunning) {
            animator.cancel()
        }
        animator.start()
    }

    /**
     * 移除动画
     */
    private fun stopAnimal() {
        anim?.let {
            it.cancel()
            anim = null
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any routing or reporting.
        if (FastClickUtil.isFastClick()) {
            return
        }
        if (v?.id == R.id.pop_rights_title_parent_view) {
            // The non-empty URL check guards the !! uses; the listener is only attached after
            // non-null data has been stored.
            if (!TextUtil.isEmpty(dataRights?.url)) {
                ActionRouter.getInstance()
                    .route(
                        dataRights!!.url,
                        dataRights!!.urlType,
                        dataRights!!.title
                    )
            }
            // The click is reported whether or not a URL was routed.
            HomeTraceUtil.reportRightsClick(
                dataRights?.privilegeType,
                dataRights?.hasRight
            )
        }
    }

}
