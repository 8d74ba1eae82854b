/*
 * Function object that writes the given behavior code into an Intent and returns that same Intent
 * instance, so callers can keep using it.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.Intent

/**
 * 把行为类型写入 Intent 的 "behavior" 字段
 */
internal class BehaviorExtraLambda(val behaviorEnum: Int) : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent {
        intent.putExtra("behavior", behaviorEnum)
        return intent
    }
}
