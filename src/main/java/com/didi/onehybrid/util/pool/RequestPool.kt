// The web container kit's request pool: the
// shared cache of page request urls' parsed queries, keeping the latest 64 urls.
package com.didi.onehybrid.util.pool

import java.util.Collections

object RequestPool {

    val cache = QueryCache(64)

    class QueryCache(private val capacity: Int) {
        private val entries: MutableMap<String, Map<String, String>> = Collections.synchronizedMap(
            object : LinkedHashMap<String, Map<String, String>>(16, 0.75f, true) {
                override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Map<String, String>>?) =
                    size > capacity
            })

        fun map(): MutableMap<String, Map<String, String>> = entries
    }
}
