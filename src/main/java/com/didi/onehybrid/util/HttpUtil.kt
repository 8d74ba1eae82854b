// The web container kit's HTTP helper:
// request headers onto a connection, and a connection's response headers as one value a name.
package com.didi.onehybrid.util

import java.net.HttpURLConnection

object HttpUtil {

    @JvmStatic
    fun addRequestHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
        for ((name, value) in headers) {
            connection.setRequestProperty(name, value)
        }
    }

    /** Header values of a name joined by commas; the status line (no name) is left out. */
    @JvmStatic
    fun generateHeadersMap(fields: Map<String?, List<String>>?): Map<String, String> {
        val map = HashMap<String, String>()
        fields?.forEach { (name, values) ->
            if (name != null) {
                map[name] = values.joinToString(",")
            }
        }
        return map
    }
}
