// The web container kit's page bridge type: the bridge modules
// that a page may call, by name.
package com.didi.onehybrid.api.bridge

interface JsBridge {
    fun getModules(): Map<String, Class<*>>
}
