/*
 * Counts request retries against a cap set by a config-center toggle: the experiment value
 * (default 5) when the toggle is allowed, otherwise 0. Callers call retry per attempt, check
 * needRetry, and reset with retryFinish.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ConfigCenter

class ReqRetryManager(apolloName: String, retryTimesApolloKey: String) {
    companion object {
        private const val DEFAULT_RETRY_MAX_COUNT = 5
        private const val NO_RETRY_MAX_COUNT = 0
    }

    // 当前重试次数
    @Volatile
    private var currentRetryCount = 0

    // 最大重试次数
    @Volatile
    private var retryMaxCount = 0

    /**
     * Until this listener fires, retryMaxCount stays 0, so needRetry returns false.
     */
    init {
        // 监听Apollo开关
        ConfigCenter.getInstance().addListener(apolloName) { toggle ->
            retryMaxCount = if (toggle.isAllow) {
                toggle.experiment.getInt(
                    retryTimesApolloKey,
                    DEFAULT_RETRY_MAX_COUNT
                )
            } else {
                NO_RETRY_MAX_COUNT
            }
        }
    }

    fun retry() {
        currentRetryCount++
    }

    fun needRetry(): Boolean {
        // With a cap of 5, needRetry turns false after five retry calls, when the count reaches 5.
        return currentRetryCount < retryMaxCount
    }

    fun retryFinish() {
        currentRetryCount = 0
    }
}
