// The web container kit's url map pool: the
// parsed queries of page urls, the request pool's shared cache (RequestPool.cache).
package com.didi.onehybrid.util.pool

object UrlMapPool {
    object Holder {
        fun get(): MutableMap<String, Map<String, String>> = RequestPool.cache.map()
    }
}
