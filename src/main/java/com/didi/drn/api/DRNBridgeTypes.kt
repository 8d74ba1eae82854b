package com.didi.drn.api

import com.didi.drn.bridge.JsBridge
import com.didi.drn.bridge.JsCallback
import com.didi.drn.bridge.JsEventHandler

/**
 * The api names of the JS bridge types: a native function that JS reaches through a local event,
 * its answer back to JS, and a container's messages with its JS.
 */
typealias DRNFunction = JsEventHandler
typealias DRNFunctionCallback = JsCallback
typealias DRNMessenger = JsBridge
