/*
 * Suspend task that requests departure-time data for one order id, wrapping the block in
 * PsgStartTimeCallback so that each reply also hides the loading indicator.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 请求乘客出发时间
 */
class PsgStartTimeRequest(
    private val oid: String,
    private val block: (SFCTimePickerResponse.Data?, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeBiz.getSfcTimePicker(oid, PsgStartTimeCallback(block))
    }
}
