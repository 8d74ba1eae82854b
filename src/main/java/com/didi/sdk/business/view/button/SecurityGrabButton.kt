package com.didi.sdk.business.view.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.tools.widgets.KfTextView
import java.lang.ref.WeakReference

/**
 * The business view kit's grab button: the button a driver grabs or invites an order with. It keeps the touch
 * that pressed it ([cheatModel], sent with the grab so the server can tell a finger from a script) for its order.
 */
open class SecurityGrabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KfTextView(context, attrs) {

    private var orderId: String? = null

    /** The last touch on the button, for its order; null before one. */
    var cheatModel: BroadOrderCheatModel? = null
        private set

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
        cheatModel = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                shown = WeakReference(this)
                cheatModel = BroadOrderCheatModel().apply {
                    orderId = this@SecurityGrabButton.orderId
                    downX = event.rawX
                    downY = event.rawY
                    pressure = event.pressure
                    touchSize = event.size
                    downTime = event.eventTime
                    toolType = event.getToolType(0)
                }
            }
            MotionEvent.ACTION_UP -> cheatModel?.apply {
                upX = event.rawX
                upY = event.rawY
                upTime = event.eventTime
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /** The button last pressed. */
        private var shown: WeakReference<SecurityGrabButton>? = null

        /** Forgets the touch of the button last pressed: the list it stood in has changed. */
        @JvmStatic
        fun hide() {
            shown?.get()?.cheatModel = null
            shown = null
        }

        @JvmStatic
        fun reset() = hide()
    }
}
