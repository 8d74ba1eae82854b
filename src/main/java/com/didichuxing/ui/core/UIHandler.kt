/*
 * Handlers apply a UIAction with untyped extra arguments and report clicks by id to a listener.
 */
package com.didichuxing.ui.core

import com.didichuxing.ui.core.action.UIAction

interface UIHandler {

    fun updateUI(action: UIAction, vararg args: Any?)

    fun setUIClickListener(listener: UIClickListener?)

    interface UIClickListener {
        fun onClick(clickId: String?)
    }
}
