/*
 * The network kit's own HTTP stack (an OkHttp fork): the registry through which another client
 * takes over the stack's calls. It keeps the factories; the stack that would ask them for each call
 * is not rebuilt (plain stand-in).
 */
package fensalia.rabbit

import fensalia.DidiCall
import fensalia.FensaLiaClient
import fensalia.Request
import java.util.concurrent.CopyOnWriteArrayList

class RedirectRegistry private constructor() {
    private val factories = CopyOnWriteArrayList<RedirectFactory>()

    fun register(factory: RedirectFactory) {
        factories.add(0, factory)
    }

    interface RedirectFactory {
        fun create(fensaLiaClient: FensaLiaClient, didiRequest: Request): DidiCall?
    }

    companion object {
        private val INSTANCE = RedirectRegistry()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
