/*
 * Shows a clickable recommend-passenger banner made of an icon, a content text and a button text,
 * both styled from server data. A presenter is injected through setPresenter and gets openDialog
 * on each click that ClickUtil does not treat as a fast click. Callers use the IRecommendPsgView
 * methods to set visibility and push response data. setRecommendInfo plays an open animation on
 * the content, schedules a close animation after a delay, and can vibrate the device for one
 * second.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.didi.sdk.foundation.tools.DrawableUtil
import com.didi.sdk.foundation.tools.parseAsColor2
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtil
import com.didi.sdk.tools.utils.ktx.dp2pxFloat
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter
import com.peltelin.driver.util.SystemHookUtil

/**
 * Description: 推荐乘客view
 * 
 */
class RecommendPsgView : LinearLayout, IRecommendPsgView {
    /**
     * Stays null until setPresenter is called; clicks before that do nothing because of the safe
     * call.
     */
    private var mPresenter: RecommendPsgPresenter? = null
    private lateinit var mRecommendPsgIcon: NetImageView
    private lateinit var mRecommendPsgLayout: LinearLayout
    private lateinit var mRecommendPsgContent: KfTextView
    private lateinit var mRecommendPsgBtn: KfTextView

    companion object {
        /**
         * Corner radius in dp for the button background; it is converted to pixels when the style
         * is applied.
         */
        private const val DP_RADIUS = 15f
    }

    /**
     * All three constructors inflate the same layout and bind the same child views, so a layout
     * change must keep these four ids or the non-null assertions throw.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = findViewById<NetImageView>(R.id.recommend_psg_icon)!!
        mRecommendPsgLayout = findViewById<LinearLayout>(R.id.recommend_content_layout)!!
        mRecommendPsgContent = findViewById<KfTextView>(R.id.recommend_content)!!
        mRecommendPsgBtn = findViewById<KfTextView>(R.id.recommend_btn)!!
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = findViewById<NetImageView>(R.id.recommend_psg_icon)!!
        mRecommendPsgLayout = findViewById<LinearLayout>(R.id.recommend_content_layout)!!
        mRecommendPsgContent = findViewById<KfTextView>(R.id.recommend_content)!!
        mRecommendPsgBtn = findViewById<KfTextView>(R.id.recommend_btn)!!
        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.hh_recommend_psg_view, this)
        mRecommendPsgIcon = findViewById<NetImageView>(R.id.recommend_psg_icon)!!
        mRecommendPsgLayout = findViewById<LinearLayout>(R.id.recommend_content_layout)!!
        mRecommendPsgContent = findViewById<KfTextView>(R.id.recommend_content)!!
        mRecommendPsgBtn = findViewById<KfTextView>(R.id.recommend_btn)!!
        setupClickListener()
    }

    private fun setupClickListener() {
        setOnClickListener {
            // Clicks that ClickUtil reports as fast are dropped, so a rapid double tap opens the
            // dialog at most once.
            if (!ClickUtil.isFastClick()) {
                mPresenter?.openDialog()
            }
        }
    }

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setPresenter(presenter: RecommendPsgPresenter?) {
        this.mPresenter = presenter
    }

    /**
     * The icon is always loaded and the vibration check always runs, even when the text styles are
     * missing.
     */
    override fun setRecommendInfo(info: RecommendPsgResponse.Data) {
        mRecommendPsgIcon.loadImage(info.iconUrl)
        // The animation runs only when both styles exist and both have non-empty text; otherwise
        // the content layout is left as it was.
        if (info.contentStyle != null && info.buttonStyle != null &&
            !StringUtil.isEmpty(info.contentStyle.text) && !StringUtil.isEmpty(info.buttonStyle.text)) {
            // The content text gets square corners (radius 0) and the button gets rounded 15dp
            // corners.
            setStyle(info.contentStyle, mRecommendPsgContent, 0f)
            setStyle(info.buttonStyle, mRecommendPsgBtn, DP_RADIUS.dp2pxFloat())
            val openAnim = AnimationUtils.loadAnimation(context, R.anim.hh_serving_content_open_anim)
            val closeAnim = AnimationUtils.loadAnimation(context, R.anim.hh_serving_content_close_anim)
            var delay = info.delay
            // A zero or negative delay becomes 5, so with delay 0 the close animation starts 5000
            // ms later and with delay 3 it starts 3000 ms later.
            if (delay <= 0) {
                delay = 5
            }
            mRecommendPsgLayout.startAnimation(openAnim)
            // The close callback is not cancelled anywhere, so if this method is called again the
            // earlier close still fires on schedule.
            Schedulers.executeOnMainThreadDelayed({
                mRecommendPsgLayout.startAnimation(closeAnim)
            }, delay * 1000L)
        }
        // Only the value 1 triggers vibration; any other value skips it.
        if (info.vibrate == 1) {
            vibrate()
        }
    }

    private fun setStyle(info: RecommendPsgResponse.StyleInfo?, tv: KfTextView, radius: Float) {
        // A null style leaves the text view untouched.
        info?.run {
            // The background runs left to right from startColor to endColor, with the white
            // resource passed as the fallback for each color; black is passed for the text color.
            tv.background = DrawableUtil.createGradientDrawable(
                GradientDrawable(),
                startColor.parseAsColor2(R.color.color_FFFFFF),
                endColor.parseAsColor2(R.color.color_FFFFFF),
                GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius)
            tv.text = text
            tv.setTextColor(textColor.parseAsColor2(R.color.color_000000))
        }
    }

    private fun vibrate() {
        // Android 12 (API S) and later go through VibratorManager; older versions use the Vibrator
        // service directly. Both vibrate for 1000 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrateDevice(context, 1000)
        } else {
            vibrateDeviceLegacy(context, 1000)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private fun vibrateDevice(context: Context, millseconds: Long) {
        val vibratorManager =  SystemHookUtil.getSystemService(context, "vibrator_manager") as VibratorManager
        val vibrator = vibratorManager.defaultVibrator
        if (vibrator.hasVibrator()) { // 判断手机硬件是否有振动器
            vibrator.vibrate(millseconds) // ② 新版本震动方法
        }
    }

    private fun vibrateDeviceLegacy(context: Context, millseconds: Long) {
        val vibrator = SystemHookUtil.getSystemService(context, Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) { // 判断手机硬件是否有振动器
            vibrator.vibrate(millseconds) // ① 旧版本震动方法
        }
    }

    /**
     * Returns this view itself, so the same object is both the interface and the Android view.
     */
    override fun getView(): View {
        return this
    }
}
