/*
 * A suspend function object that, when invoked with a scope, sends the checkStriveOrder request
 * for oid and reports the result through CheckResultCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import kotlinx.coroutines.CoroutineScope

// 协程相关函数
internal class CheckStriveOrderCoroutine(
    private val oid: String,
    private val checkResultBlock: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeBiz.checkStriveOrder(oid,
            CheckResultCallback(checkResultBlock)
        )
    }
}
