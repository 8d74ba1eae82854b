/*
 * Executing pushes the stored JSON and click callback into the given component.
 */
package com.didichuxing.ui.core.action

import com.didichuxing.ui.core.UIComponent
import org.json.JSONObject

/**
 * Action for component
 */
open class ComponentAction(json: JSONObject?) : UIAction {
    private val mJSON: JSONObject?

    init {
        mJSON = json
    }

    override fun execute(component: UIComponent?, callback: UIComponent.UIClickCallback?) {
        // A null component skips the call, but null JSON still reaches update.
        component?.update(mJSON, callback)
    }
}
