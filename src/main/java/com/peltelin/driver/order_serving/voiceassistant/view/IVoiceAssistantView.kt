package com.peltelin.driver.order_serving.voiceassistant.view

import android.view.View
import com.peltelin.driver.order_serving.voiceassistant.presenter.VoiceAssistantPresenter

/**
 * The voice assistant's card in the serving page, as [VoiceAssistantView] implements it: shown with
 * a prompt, refreshed while the driver speaks, hidden on its countdown, and telling its state
 * listeners when it shows or hides.
 */
interface IVoiceAssistantView {

    /** Told each time the card shows (true) or hides (false). */
    interface OnStateChangeListener {
        fun onVisibilityChanged(isShowed: Boolean)
    }

    /** Told when the card hides (true) or shows (false), for the views that give it room. */
    interface VisibilityListener {
        fun onVisibilityChanged(isHidden: Boolean)
    }

    fun getView(): View

    fun setPresenter(presenter: VoiceAssistantPresenter)

    /** Whether the passenger card that holds this card is shown: the assistant acts only then. */
    fun isShowPassengerCard(): Boolean

    fun initView(showType: Int, content: String?, isRollAnimal: Boolean, hasAudioPlay: Boolean, showTime: Int)

    fun refreshView(showType: Int, content: String?, isRollAnimal: Boolean, isDotAnimal: Boolean = false)

    fun hideView()

    fun registerStateChangeListener(listener: OnStateChangeListener)

    fun unregisterStateChangeListener(listener: OnStateChangeListener)
}
