/*
 * Behaves as ComponentAction: execute forwards the constructor JSON to the component's update.
 */
package com.didichuxing.ui.core.action

import org.json.JSONObject

/**
 * Navigation bar action
 */
class NavigationBarAction(json: JSONObject?) : ComponentAction(json) {
    private val mJSON: JSONObject?

    init {
        mJSON = json
    }
}
