package com.didi.onehybrid

import android.app.Application
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * The web container's engine: it keeps the application it was started with and the bridge
 * modules that kits export to pages by name; each [com.didi.onehybrid.container.FusionWebView]
 * looks modules up here when a page calls one.
 */
object FusionEngine {

    private val exportModules = ConcurrentHashMap<String, Class<*>>()

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        application = context.applicationContext as? Application ?: context as? Application
    }

    /** Makes [module] callable from pages under [name]; a later export of the same name wins. */
    @JvmStatic
    fun export(name: String, module: Class<*>) {
        exportModules[name] = module
    }

    @JvmStatic
    fun registerModule(name: String, module: Class<*>) = export(name, module)

    @JvmStatic
    fun register(name: String, module: Class<*>) = export(name, module)

    @JvmStatic
    fun getExportModule(name: String): Class<*>? = exportModules[name]
}
