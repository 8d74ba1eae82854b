// Stand-in for the web container kit's page bridge type (outside kit, not served): the bridge modules
// that a page may call, by name.
package com.didi.onehybrid.api.bridge

interface JsBridge {
    fun getModules(): Map<String, Class<*>>
}
