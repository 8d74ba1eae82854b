/*
 * Forwards the given law entries to the login config API, which updates its stored law links.
 */
package com.didi.sdk.foundation.passport.sdk.action

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.LoginFacade

internal class FlavorPassportAction {
    companion object {

        @JvmStatic
        fun refreshLawUrls(laws: List<ILoginConfigApi.Law>) {
            LoginFacade.getConfigApi().updateLaws(laws)
        }

    }
}
