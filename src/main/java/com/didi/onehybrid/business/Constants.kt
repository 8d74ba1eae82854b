/*
 * Shared constants: source names, monitoring keys, mode and option values, HTTP status strings, a
 * cache size limit and a JavaScript metrics template.
 */
package com.didi.onehybrid.business

object Constants {

    const val FLAG_ONE = 1

    const val SOURCE_KEY = "fusion_source"

    const val OFFLINE_SOURCE_NAME = "offline"

    const val CACHE_SOURCE_NAME = "cache"

    const val NET_SOURCE_NAME = "net"

    const val VERSION_NUMBER = 202206

    const val FUSION_SOURCE_TYPE = 3

    const val PERFORMANCE_MONITOR_KEY = "tech_fusion_web_performace"

    const val SENSITIVE_PARAM_MONITOR_TECH_KEY = "tech_sensitive_param_monitor"

    const val DEBUG_MONITOR_ENABLED_KEY = "webview_debug_monitor_enable"

    const val OFFLINE_EVENT_KEY = "fusion_offline_event"

    const val OFFLINE_EVENT_TYPE_KEY = "fusion_offline_event_type"

    const val URL_SENSITIVE_PARAM_KEY = "fusion_url_sensitive_param"

    const val MODE_ZERO = 0

    const val MODE_ONE = 1

    const val MODE_TWO = 2

    const val MODE_FOUR = 4

    const val FROM_KEY = "from"

    const val PATH_KEY = "path"

    const val PARAM_KEY = "param_key"

    const val PARAM_VALUE_KEY = "param_value"

    const val CALLBACK_ERROR_CODE = 10023

    const val LOCAL_ERROR_CODE = 11

    const val SAMPLE_RATE = 0.1f

    const val ZERO_SCALE = 0.0f

    const val WEB_ASSEMBLER_NAME = "webAssembler"

    const val WEB_DELEGATE_NAME = "webDelegate"

    const val WHITE_CHECKER_NAME = "whiteChecker"

    const val CACHE_SOURCE_DIR = "fusioncache"

    /**
     * Shifting 150 left by 20 multiplies it by 1,048,576, giving 157,286,400 bytes (150 MiB).
     */
    const val MAX_CACHE_BYTES = 150L shl 20

    /**
     * These status codes are strings, so they match text forms, not integer codes.
     */
    const val STATUS_UNAUTHORIZED = "401"

    const val STATUS_FORBIDDEN = "403"

    const val STATUS_BAD_REQUEST = "400"

    const val STATUS_PAYMENT_REQUIRED = "402"

    const val RETRY_LIMIT = 5

    const val CORS_ORIGIN_HEADER = "Access-Control-Allow-Origin"

    const val FUSION_USER_AGENT = "FusionKit/2.0.0"

    const val SCHEME_VERSION = 2

    /**
     * Template for String.format with eight %s slots, filled in order: load time, behavior id,
     * launch state, net state, brand, async load, login state and prior start web. The first slot
     * sits outside quotes, so its argument must already be a valid JavaScript expression, such as
     * a number. The other seven are placed inside single quotes and become strings.
     */
    const val FK_METRICS_SCRIPT = "javascript:(function () { \n" +
         "                             window.FKMetrics={}; \n" +
         "                              window.FKMetrics.webviewLoadTime = %s;\n" +
         "                               window.FKMetrics.behavior_id='%s'; \n" +
         "                               window.FKMetrics.launch_state='%s'; \n" +
         "                               window.FKMetrics.net_state='%s'; \n" +
         "                               window.FKMetrics.brand='%s'; \n" +
         "                               window.FKMetrics.async_load='%s'; \n" +
         "                               window.FKMetrics.login_state='%s'; \n" +
         "                               window.FKMetrics.prior_start_web='%s'; \n" +
         "                              })();"

    /**
     * OPTION_ON is an Int, while OPTION_ON_STRING and OPTION_OFF are Strings, so compare each
     * value with the constant of its own type.
     */
    const val OPTION_ON = 1

    const val OPTION_ON_STRING = "1"

    const val OPTION_OFF = "0"

    const val PARAM_KEY_PREFIX = "param"

}
