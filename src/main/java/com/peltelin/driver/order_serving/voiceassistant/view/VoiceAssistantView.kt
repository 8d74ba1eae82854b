/*
 * A card view for a voice assistant that shows a head icon, a listening Lottie animation, and
 * either a text title or an audio-strip image, and can hide itself after a countdown. initView
 * sets up a fresh showing: it restarts the timer, sets the icon, resets the title and then chooses
 * between text, audio strip or hiding. refreshView only changes the icon and text, and leaves
 * visibility and the timer alone. Every show or hide is passed on to the registered listeners, and
 * detaching from the window cancels the timer and the animations.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.foundation.tools.dp
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.view.setMargin
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter
import com.peltelin.driver.order_serving.voiceassistant.view.IVoiceAssistantView.OnStateChangeListener
import java.util.concurrent.CopyOnWriteArrayList

class VoiceAssistantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IVoiceAssistantView {
    private var mPresenter: VoiceAssistantPresenter? = null
    private val voiceAssistantTitleView: AssistantVerticalScrollingTextView //title文本框
    private val voiceAssistantListenLottieView: LottieAnimationView //伴侣听的lottie效果
    private val voiceAssistantIconIv: NetImageView
    private val voiceAssistantAudioStripIv: NetImageView
    /**
     * A copy-on-write list lets a listener register or unregister inside its own
     * onVisibilityChanged callback without a ConcurrentModificationException, because the loop
     * walks a snapshot.
     */
    private val mChangeListeners = CopyOnWriteArrayList<OnStateChangeListener>()
    /**
     * At most one timer is kept, because startCountDown cancels the previous timer before it
     * creates a new one.
     */
    private var mTimer: LocalCountDownTimer? = null

    override fun getView(): VoiceAssistantView {
        return this
    }

    override fun setPresenter(presenter: VoiceAssistantPresenter) {
        mPresenter = presenter
    }

    override fun isShowPassengerCard(): Boolean {
        // This reads the visibility of the parent, not of this card, and it returns false when the
        // parent is missing or is not a View.
        return (parent as? View)?.visibility == VISIBLE
    }

    /**
     * 初始化view
     */
    override fun initView(showType:Int, content:String?, isRollAnimal:Boolean, hasAudioPlay:Boolean, showTime:Int) {

        // The timer starts before the content check, so in the hide branch hideView cancels the
        // timer that was just started.
        startCountDown(showTime)

        //刷新头像icon
        refreshIcon(showType)
        //重置一次文字
        voiceAssistantTitleView.resetViewData()

        // Non-empty text takes priority, and hasAudioPlay is only checked when the content is null
        // or empty.
        if (!StringUtils.isEmpty(content)) {
            refreshText(content,isRollAnimal)
            //显示主卡片
            showView()
        }else if (hasAudioPlay) {
            showAudioStrip()
            showView()
        }else {
            //隐藏主卡片view
            hideView()
        }
    }


    /**
     * 刷新 icon 和 文案
     */
    override fun refreshView(showType:Int, content:String?, isRollAnimal:Boolean, isDotAnimal:Boolean) {
        //刷新icon
        refreshIcon(showType)

        // Unlike initView, this never shows or hides the card, so empty content keeps the previous
        // title.
        refreshText(content,isRollAnimal,isDotAnimal)
    }


    /**
     * 根据状态更新icon
     */
    private fun refreshIcon(showType:Int) {
        // States 1 and 2 both load the animated head, only state 2 shows the listening animation,
        // and any other value gets the static abnormal drawable.
        when (showType) {
            1 -> {
                //显示apng动态图
                voiceAssistantIconIv.loadImage(
                    URL_ASSISTANT_HEAD_APNG,
                    R.drawable.hh_voice_assistant_ai_head_normal_default
                )
                //隐藏听的lottie效果
                voiceAssistantListenLottieView.cancelAnimation()
                voiceAssistantListenLottieView.visibility = GONE
            }
            //听态
            2 -> {
                //显示apng动态图
                voiceAssistantIconIv.loadImage(
                    URL_ASSISTANT_HEAD_APNG,
                    R.drawable.hh_voice_assistant_ai_head_normal_default
                )
                // Checking isAnimating stops repeated refreshes in state 2 from restarting the
                // animation from its first frame.
                if (!voiceAssistantListenLottieView.isAnimating) {
                    voiceAssistantListenLottieView.playAnimation()
                }
                voiceAssistantListenLottieView.visibility = VISIBLE
            }
            //异常态
            else -> {
                voiceAssistantIconIv.loadImage(
                    R.drawable.hh_voice_assistant_ai_head_abnormal
                )
                //隐藏听的lottie效果
                voiceAssistantListenLottieView.cancelAnimation()
                voiceAssistantListenLottieView.visibility = GONE
            }
        }
    }

    /**
     * 更新文字
     */
    private fun refreshText(content:String?, isRollAnimal:Boolean, isDotAnimal:Boolean = false) {
        // Null or empty content leaves the current title and audio strip exactly as they were.
        if (!StringUtils.isEmpty(content)) {
            //播放文字滚动动画
            if (isRollAnimal) {
                voiceAssistantTitleView.scrollAnimTo(content!!,isDotAnimal)
            } else {
                voiceAssistantTitleView.setText(content!!,isDotAnimal)
            }
            voiceAssistantTitleView.visibility = VISIBLE
            // The title and the audio strip are never visible together, and showAudioStrip applies
            // the reverse visibility.
            voiceAssistantAudioStripIv.visibility = GONE
        }
    }

    /**
     * 展示音频波纹
     */
    private fun showAudioStrip() {
        voiceAssistantAudioStripIv.loadImage(
            R.drawable.hh_voice_assistant_audio_strip
        )
        voiceAssistantAudioStripIv.visibility = VISIBLE
        voiceAssistantTitleView.visibility = GONE
    }

    /**
     * 隐藏view
     */
    override fun hideView() {
        // This also runs from the timer's onFinish, and unlike showView it notifies listeners even
        // when the card is already hidden.
        visibility = GONE
        stopCountDown()
        voiceAssistantListenLottieView.cancelAnimation()
        voiceAssistantTitleView.stopDotAnimal()
        onVisibilityChanged(false)
    }

    /**
     * 显示view
     */
    private fun showView() {
        // The analytics event fires only on a change from GONE, so repeated calls while the card
        // is visible log it only once.
        if (visibility == GONE) {
            //非展示到展示，需要打点
            VoiceAssistantOmegaUtil.voiceAssistantCardShow(
                ServingManager.getInstance().servingOrder.orderId)
        }
        visibility = VISIBLE
        onVisibilityChanged(true)
    }

    /**
     * 通知显示状态改变监听
     */
    private fun onVisibilityChanged(isShowed: Boolean) {
        for (listener in mChangeListeners) {
            listener.onVisibilityChanged(isShowed)
        }
    }

    override fun registerStateChangeListener(listener: OnStateChangeListener) {
        mChangeListeners.add(listener)
    }

    override fun unregisterStateChangeListener(listener: OnStateChangeListener) {
        mChangeListeners.remove(listener)
    }

    /** Tells the listener when the card hides (true) or shows (false). */
    fun setVisibilityListener(listener: IVoiceAssistantView.VisibilityListener) {
        registerStateChangeListener(object : OnStateChangeListener {
            // The flag is inverted before it is passed on, so a show (isShowed true) reaches this
            // listener as false.
            override fun onVisibilityChanged(isShowed: Boolean) = listener.onVisibilityChanged(!isShowed)
        })
    }

    /**
     * 启动倒计时
     */
    private fun startCountDown(showTime:Int) {
        stopCountDown()
        // A showTime of zero or less creates no timer, so the card stays until hideView is called.
        if (showTime > 0) {
            // Seconds become milliseconds with a one-second tick that does nothing, so showTime 3
            // gives a 3000 ms timer that calls onFinish once.
            mTimer = object : LocalCountDownTimer(showTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    Logger.getInstance().i("VoiceAssistantHelper -> ", "VoiceAssistantView -> countDown finish")
                    hideView()
                }
            }
            mTimer?.start()
        }
    }

    /**
     * 停止倒计时
     */
    private fun stopCountDown() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Cancelling the timer here keeps onFinish from calling hideView after the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        stopCountDown()
        voiceAssistantListenLottieView.cancelAnimation()
        voiceAssistantTitleView.onDestroy()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * 智能伴侣播放的apng图片链接
         */
        const val URL_ASSISTANT_HEAD_APNG = "https://cdn.example/native-static-res/hh_voice_assistant/hh_serving_voice_assistant_icon_animation.png"
    }

    /**
     * The init block sets the non-null view fields, and inflating with attachToRoot true adds the
     * layout's children to this FrameLayout so findViewById can find them, while a missing id
     * throws at the non-null assertion.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.hh_voice_assistant_layout_order_serving_view, this, true)
        voiceAssistantTitleView = findViewById<AssistantVerticalScrollingTextView>(R.id.voice_assistant_title_view)!!
        voiceAssistantListenLottieView = findViewById<LottieAnimationView>(R.id.voice_assistant_listen_lottie_view)!!
        voiceAssistantIconIv = findViewById<NetImageView>(R.id.voice_assistant_icon_iv)!!
        voiceAssistantAudioStripIv = findViewById<NetImageView>(R.id.voice_assistant_audio_strip_iv)!!

        voiceAssistantListenLottieView.setMargin(R.dimen._10_dp.dp())
    }
}
