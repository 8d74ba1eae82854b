/*
 * Adapts an optional Android ConsoleMessage to IConsoleMessage, forwarding each call and returning
 * null, or -1 for the line number, when nothing is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ConsoleMessage

import com.didi.onehybrid.api.wrapper.IConsoleMessage

class ConsoleMessageImpl(val origin: ConsoleMessage?):IConsoleMessage {
    override fun messageLevel(): IConsoleMessage.MessageLevel? {
        // Matches by constant name, so a platform level with no same-named MessageLevel constant
        // makes valueOf throw.
        return origin?.messageLevel()?.name?.let { if (it.isNullOrEmpty()) null else IConsoleMessage.MessageLevel.valueOf(it) }
    }

    override fun message(): String? {
        return origin?.message()
    }

    override fun sourceId(): String? {
        return origin?.sourceId()
    }

    override fun lineNumber(): Int {
        return origin?.lineNumber() ?: -1
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
