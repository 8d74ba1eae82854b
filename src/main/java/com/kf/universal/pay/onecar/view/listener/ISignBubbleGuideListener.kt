/*
 * Callbacks for hiding the signing guide bubble or checking whether to show it.
 */
package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface ISignBubbleGuideListener {
    fun hideGuideBubble()
    fun checkShowGuideBubble(model: SignGuideModel?)
}
