/*
 * Shows a security-call reminder card that rings, lets the driver answer or reject, and then plays
 * the call audio with a running timer. initView inflates the ringing card and wires its buttons
 * through refresh: 1 answers, 2 rejects, and 3 hangs up mid-call. handlerInit plays the ringing
 * prompt, and its listener reports NONE_ACCEPT only while mIsInterruptFinished is false, so
 * answering or rejecting sets that flag before stopping audio. Answering swaps in the calling
 * layout, starts mCountRunnable, plays the call audio and reports ACCEPT_FINISH; when that audio
 * ends, onCallFinish shows the finished panel and notifies the listener three seconds later. clear
 * cancels both posted runnables.
 */
package com.peltelin.driver.smartcall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.business.api.serving.ServingApi
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.CallConfig
import com.didi.sdk.business.core.smartcall.api.config.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.msg_audio_player.AudioCache
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.R
import java.io.Serializable

/**
 * 接听提醒卡片
 */
class CallIngLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val securityCallEntity: SecurityCallEntity? = null
) : FrameLayout(context, attrs, defStyleAttr), ICallIngInterface {

    /**
     * Holds the value returned by inflate with this view as root, which is this view itself, so
     * removeAllViews on it clears the card's own children.
     */
    private var mainView: FrameLayout? = null
    /**
     * Set only after answerCall inflates the calling layout; onCallFinish hides this panel and
     * shows callFinishContent.
     */
    private var callingContent: ConstraintLayout? = null
    private var callFinishContent: ConstraintLayout? = null

    // 未接听页
    private var callAcceptHangOffIv: ImageView? = null

    private var hangOffIv: ImageView? = null
    private var callTitleTv: TextView? = null
    private var acceptIv: LottieAnimationView? = null
    private var callContentTv: TextView? = null

    private var callAcceptTimeTv: TextView? = null


    // 取消安全提醒的回调
    var mNotifyListener: ICallIngInterface.OnNotifyListener? = null
    /**
     * Once true, the ringing listener from handlerInit neither reports NONE_ACCEPT nor notifies;
     * setInterruptFinished can also set it from outside.
     */
    var mIsInterruptFinished = false
    private var mAnswerClickListener: ICallIngInterface.OnAnswerClickListener? = null

    /**
     * Last formatted elapsed time, copied onto the finished panel by onCallFinish.
     */
    private var cruStr = ""  // 時間顯示
    /**
     * Starts at 1, so the first timer tick shows "00:01" rather than "00:00".
     */
    private var currentSec = 1  // 通話時長

    override fun setOnAnswerClickListener(listener: ICallIngInterface.OnAnswerClickListener) {
        this.mAnswerClickListener = listener
    }

    override fun setOnNotifyListener(listener: ICallIngInterface.OnNotifyListener) {
        mNotifyListener = listener
    }

    override fun initView() {
        // Exposure event; is_trip is sent as 1 or 0 rather than a boolean.
        EventTracker.getInstance().track(
            "hh_triphistory_call_sw", mapOf(
                "order_id" to securityCallEntity?.orderId,
                "is_trip" to if (ServingApi.instance.isTrip()) 1 else 0
            )
        )
        // A clickable FrameLayout consumes touches, so taps on the card do not fall through to
        // views beneath it.
        isClickable = true
        mainView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_call_card, this) as FrameLayout
        callAcceptHangOffIv = mainView?.findViewById(R.id.iv_call_hang_off)
        acceptIv = mainView?.findViewById(R.id.iv_call_accept)
        callTitleTv = mainView?.findViewById(R.id.tv_call_title)
        callContentTv = mainView?.findViewById(R.id.tv_call_content)
        callTitleTv?.text = securityCallEntity?.title
        callContentTv?.text = securityCallEntity?.content
        playCallAnimation()
        // The accept button answers and tracks btn 1, while the hang-off button disables itself
        // first, so a second tap cannot reject and report twice, then tracks btn 0.
        acceptIv?.setOnClickListener {
            refresh(1)
            callCKTrack(1)
        }
        callAcceptHangOffIv?.setOnClickListener {
            callAcceptHangOffIv?.isClickable = false
            refresh(2)
            callCKTrack(0)
        }
    }

    /**
     * Sends btn as 1 for accept and 0 for reject, together with the order id and trip flag.
     */
    private fun callCKTrack(isAccept: Int) {
        EventTracker.getInstance().track(
            "hh_triphistory_call_ck", mapOf(
                "order_id" to securityCallEntity?.orderId,
                "btn" to isAccept,
                "is_trip" to if (ServingApi.instance.isTrip()) 1 else 0
            )
        )
    }

    /**
     * Stops any playing prompt, then plays the cached voice for voiceKey with the sound type from
     * CallConfig, falling back to 4 when no type is configured.
     */
    override fun handlerInit(securityCallEntity: SecurityCallEntity) {
        ColorResolver.instance.stop()
        val obj = AudioCache.getInstance().getData(securityCallEntity.voiceKey)
        val type = CallConfig.instance.getSoundType(securityCallEntity.type)
        ColorResolver.instance.play(obj, type ?: 4, object : TtsApi.PlayListener {
            override fun onStart(code: Int) {}
            override fun onFinish(code: Int) {
                // Only when the call was not answered or rejected, and the finish code is nonzero,
                // is NONE_ACCEPT uploaded and the card dismissed; onError takes this same path.
                if (!mIsInterruptFinished && code != 0) {
                    SmartCallingBiz.uploadCallStatus(
                        securityCallEntity.callId,
                        securityCallEntity.callType,
                        CallStatus.Status.NONE_ACCEPT.code,
                        securityCallEntity.orderId,
                        null
                    )
                    mNotifyListener?.onNotify()
                }
            }

            override fun onError(code: Int) {
                onFinish(code)
            }

            override fun onProgress(code: Int) {}
        })
    }

    /**
     * Must run after the calling layout is inflated, because both ids are looked up in it; the
     * hang-off button disables itself before acting, so it fires only once.
     */
    private fun initAcceptView() {
        hangOffIv = mainView?.findViewById(R.id.iv_calling_hang_off)
        callAcceptTimeTv = mainView?.findViewById(R.id.tv_call_times)
        hangOffIv?.setOnClickListener {
            hangOffIv?.isClickable = false
            refresh(3)
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * Replaces the current audio with middleVoice and reports CLICK_TO_HANGOF_MIDDLE, but changes
     * no views and notifies no listener.
     */
    private fun hangUpCallMiddle() {
        ColorResolver.instance.stop()
        val type = CallConfig.instance.getSoundType(securityCallEntity?.type)
        ColorResolver.instance.play(securityCallEntity?.middleVoice, type ?: 4)
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callType,
            CallStatus.Status.CLICK_TO_HANGOF_MIDDLE.code,
            securityCallEntity?.orderId,
            null
        )
    }

    /**
     * Loops the Lottie ringing animation Int.MAX_VALUE times, loading its images from the
     * smart_call/ assets folder.
     */
    private fun playCallAnimation() {
        acceptIv?.cancelAnimation()
        acceptIv?.imageAssetsFolder = "smart_call/"
        acceptIv?.setAnimation("hh_smartcall_security_call_animation.json")
        acceptIv?.repeatCount = Int.MAX_VALUE
        acceptIv?.playAnimation()
    }

    private fun rejectUpCall() {
        // Set before stop() and onNotify so the ringing listener ignores the prompt that stop() interrupts.
        mIsInterruptFinished = true
        ColorResolver.instance.stop()
        // Disabling and stopping the accept button keeps a late tap from answering a call that is
        // already rejected.
        acceptIv?.isClickable = false
        acceptIv?.cancelAnimation()
        val type = CallConfig.instance.getSoundType(securityCallEntity?.type)
        // Plays hangOffVoice, then dismisses at once through onNotify, before reporting
        // CLICK_TO_HANGOF.
        ColorResolver.instance.play(securityCallEntity?.hangOffVoice, type ?: 4)
        mNotifyListener?.onNotify()
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callType,
            CallStatus.Status.CLICK_TO_HANGOF.code,
            securityCallEntity?.orderId,
            null
        )
    }

    private fun answerCall() {
        // Set before stop() so the ringing listener from handlerInit cannot report NONE_ACCEPT
        // once the call is answered.
        mIsInterruptFinished = true
        ColorResolver.instance.stop()
        // Clears the ringing card, so the calling layout inflated next becomes the only content of
        // this view.
        mainView?.removeAllViews()

        acceptIv?.cancelAnimation()
        mainView = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_calling, this) as FrameLayout
        callingContent = mainView?.findViewById(R.id.cl_call_content)
        callFinishContent = mainView?.findViewById(R.id.ll_call_finish)
        initAcceptView()
        // Starts the timer; each run reposts itself one second later until clear removes it.
        Schedulers.executeOnMainThread(mCountRunnable)
        mAnswerClickListener?.onCallingShown()
        var securityTtsValue: Serializable? = null

        // An http URL is resolved through AudioCache, while any other value, including null, is
        // passed to play unchanged.
        if (securityCallEntity?.audioUrl != null && securityCallEntity.audioUrl!!.startsWith("http")) {
            securityTtsValue = AudioCache.getInstance().getData(securityCallEntity.audioUrl)
        } else {
            securityTtsValue = securityCallEntity?.audioUrl
        }
        val type = CallConfig.instance.getSoundType(securityCallEntity?.type)
        ColorResolver.instance.play(securityTtsValue, type ?: 4, object : TtsApi.PlayListener {
            override fun onStart(code: Int) {}
            override fun onFinish(code: Int) {
                // A nonzero finish or error code ends the call and shows the finished panel.
                if (code != 0) {
                    onCallFinish()
                }
            }

            override fun onError(code: Int) {
                onFinish(code)
            }

            override fun onProgress(code: Int) {}
        })
        // ACCEPT_FINISH is uploaded as soon as playback is requested, not when it ends.
        SmartCallingBiz.uploadCallStatus(
            securityCallEntity?.callId,
            securityCallEntity?.callType,
            CallStatus.Status.ACCEPT_FINISH.code,
            securityCallEntity?.orderId,
            null
        )
    }

    override fun onCallFinish() {
        callingContent?.visibility = GONE
        callFinishContent?.visibility = VISIBLE
        mAnswerClickListener?.onCallEnded()
        callFinishContent?.findViewById<TextView>(R.id.tv_finish_call_time)?.text = cruStr
        // Dismisses the card through mNotifyListener after 3 * 1000 = 3000 ms.
        Schedulers.postDelayed(mCallFinishRunnable, 3 * 1000)
    }

    override fun refresh(state: Int) {
        // Values other than 1, 2 and 3 are ignored.
        when (state) {
            1 -> {
                answerCall()
            }

            2 -> {
                rejectUpCall()
            }

            3 -> {
                hangUpCallMiddle()
            }
        }
    }

    override fun clear() {
        mainView?.removeAllViews()
        mainView?.visibility = GONE
        // Removing both runnables keeps the timer from ticking and keeps the delayed dismissal
        // from firing after the card is cleared.
        Schedulers.removeCallbacks(mCountRunnable)
        Schedulers.removeCallbacks(mCallFinishRunnable)
    }

    override fun setInterruptFinished(isFinished: Boolean) {
        mIsInterruptFinished = isFinished
    }

    /**
     * Formats currentSec as two-digit minutes and seconds: 75 gives 1 and 15, shown as "01:15".
     * Minutes are not capped, so 3600 shows "60:00".
     */
    private val mCountRunnable: Runnable = object : Runnable {
        override fun run() {
            val minute = currentSec / 60
            val sec = currentSec % 60
            val sb = StringBuilder()
            if (minute < 10) {
                sb.append("0$minute")
            } else {
                sb.append(minute.toString())
            }
            sb.append(":")
            if (sec < 10) {
                sb.append("0$sec")
            } else {
                sb.append(Integer.toString(sec))
            }
            callAcceptTimeTv?.text = sb
            cruStr = sb.toString()
            ++currentSec
            Schedulers.postDelayed(this, 1000)
        }
    }

    /**
     * Posted by onCallFinish; it dismisses the card through the same listener as a reject.
     */
    private val mCallFinishRunnable: Runnable = Runnable { mNotifyListener?.onNotify() }


    companion object {
        const val ACCEPT_CALL_KEY = 0
        const val HANG_OFF_KEY = 1
    }

}
