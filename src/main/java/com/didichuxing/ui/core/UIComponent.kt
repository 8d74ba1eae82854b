/*
 * Components redraw themselves from nullable JSON and report clicks through a callback by id.
 */
package com.didichuxing.ui.core

import org.json.JSONObject

interface UIComponent {

    fun update(json: JSONObject?, callback: UIClickCallback?)

    interface UIClickCallback {
        fun onClick(clickId: String?)
    }
}
