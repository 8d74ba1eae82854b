package com.didi.sdk.foundation.drn.net

import com.facebook.react.bridge.Callback

/**
 * What a DRN page's request asks of its answer: the data type it expects back (JSON unless it names
 * another) and the page's callback that gets the result.
 */
class RequestConfig(val responseType: String?, val callback: Callback?)
