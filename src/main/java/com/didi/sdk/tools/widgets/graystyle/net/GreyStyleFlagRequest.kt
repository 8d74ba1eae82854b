/*
 * Asks whether grey style is needed and answers through one of the two Callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {
        fun request(callback: Callback)

        interface Callback {

                fun onNeedApplyGreyStyle()

                fun onNoNeedApplyGreyStyle()
        }
}
