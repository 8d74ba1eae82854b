package com.didi.onehybrid.resource

import com.didi.onehybrid.model.FusionHttpRequest
import com.didi.onehybrid.model.RecordRequest
import java.util.Collections

/**
 * The engine's recorded responses of page resources: a resource not yet recorded is loaded over
 * HTTP through [caller] and recorded when it answers; the latest [capacity] urls are kept.
 */
class HttpResourceLoader(
    private val caller: HttpRequestCaller = HttpRequestCaller.DEFAULT(),
    private val capacity: Int = 64
) {

    private val records: MutableMap<String, Record> = Collections.synchronizedMap(
        object : LinkedHashMap<String, Record>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Record>?) =
                size > capacity
        })

    /** The recorded response for [request], else the one loaded now; null when it can't be had. */
    fun find(request: RecordRequest): Record? {
        records[request.url]?.let { return it }
        if (!request.url.startsWith("http://") && !request.url.startsWith("https://")) {
            return null
        }
        val response = caller.callHttpRequest(FusionHttpRequest(request.url, request.headers)) ?: return null
        val contentType = response.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        val charset = contentType?.substringAfter("charset=", "")?.substringBefore(';')?.trim()
        val record = Record(
            response.statusCode, response.message, response.headers,
            if (charset.isNullOrEmpty()) "UTF-8" else charset, response.bytes, null
        )
        records[request.url] = record
        return record
    }

    class Record(
        val statusCode: Int,
        val message: String?,
        val responseHeaders: Map<String, String>,
        val encoding: String,
        val data: ByteArray?,
        val filePath: String?
    )
}
