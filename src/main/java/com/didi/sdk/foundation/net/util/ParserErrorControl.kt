/*
 * Exposes a parser-error switch that is read once from preference storage when the object
 * initializes, defaulting to false. The val never changes afterward.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.IToggle

object ParserErrorControl {
    private const val PARSER_ERROR_CONTROL = "PARSER_ERROR_CONTROL"
    private val storage = PreferenceFactory.getInstance().getStorage("parser_error_control")
    private val parserErrorControl: Boolean

    init {
        // Init reads the stored value before registering the toggle callback, so this run uses
        // what an earlier run saved.
        val initValue = storage.getBoolean(PARSER_ERROR_CONTROL, false)
        parserErrorControl = initValue
        // 开关变化只写入存储，下次启动时生效
        ConfigCenter.getInstance()
                .getToggle("hhdriver_parser_error_control") { toggle -> updateStorage(toggle) }
    }

    /**
     * A null toggle, or one whose allow() is not true, stores false.
     */
    private fun updateStorage(toggle: IToggle?) {
        if (toggle?.allow() == true) {
            storage.putBoolean(PARSER_ERROR_CONTROL, true)
        } else {
            storage.putBoolean(PARSER_ERROR_CONTROL, false)
        }
    }

    fun getParserErrorControl() = parserErrorControl


}
