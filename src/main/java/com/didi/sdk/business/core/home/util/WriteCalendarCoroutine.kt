package com.didi.sdk.business.core.home.util

import kotlinx.coroutines.CoroutineScope

// 在协程中执行写入日历的代码块
suspend fun CoroutineScope.writeCalendarCoroutine(blockFunction: () -> Result<Unit>) {
    // The block runs synchronously on the caller's context, and a failed Result is rethrown to the caller.
    blockFunction().getOrThrow()
}
