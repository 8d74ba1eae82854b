package com.peltelin.driver.gray.config

import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage

/**
 * Keeps the server's gray style flag in the app's preferences, so that the next start applies
 * the flag the last request gave.
 */
class GrayConfigAdapter : GreyStyleFlagStorage {

    private val store get() = PreferenceFactory.getInstance().getPreference(PREF_NAME)

    override fun getGreyFlag(): Boolean = store.getBoolean(KEY_GRAY, false)

    override fun saveGreyFlag(flag: Boolean) {
        store.putBoolean(KEY_GRAY, flag)
    }

    private companion object {
        const val PREF_NAME = "hh_gray_style"
        const val KEY_GRAY = "is_gray"
    }
}
