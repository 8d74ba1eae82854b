package com.didi.sdk.the_one_executors.log

import com.didi.sdk.the_one_executors.util.LogUtil

/**
 * The executors' log, written under the library's one logcat tag.
 */
internal object TheOneLog {

    fun info(msg: String) = LogUtil.i(msg)

    fun error(msg: String) = LogUtil.e(msg)
}
