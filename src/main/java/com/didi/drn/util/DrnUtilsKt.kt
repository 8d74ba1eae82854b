/*
 * Classifies and splits DRN page URLs and validates instance configs. isDrnUrl and isDrouterUrl
 * combine the scheme checks with urlSplit and urlQuerySplit to read a query flag or a host. The
 * check helpers write their message through Logger before throwing, so failures reach whatever
 * logger the host installed.
 */
package com.didi.drn.util

import android.net.Uri
import android.text.TextUtils
import com.didi.drn.core.DRNInstanceConfig
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Only logs and never throws; lazyMessage runs just when value is false.
 */
internal inline fun checkParam(value: Boolean, lazyMessage: () -> Any) {
    if (!value) {
        val message = lazyMessage()
        Logger.log(message.toString())
    }
}

/**
 * Unlike checkParam, throws IllegalStateException with the logged text when empty.
 */
internal inline fun checkNotEmpty(value: String, lazyMessage: () -> Any) {
    if (value.isEmpty()) {
        val message = lazyMessage()
        Logger.log(message.toString())
        throw IllegalStateException(message.toString())
    }
}

internal inline fun checkNotEmpty(value: List<*>, lazyMessage: () -> Any) {
    if (value.isEmpty()) {
        val message = lazyMessage()
        Logger.log(message.toString())
        throw IllegalStateException(message.toString())
    }
}

fun isAssetsPath(path: String): Boolean {
    return path.startsWith("assets://")
}

/** The host creation's name of isAssetsPath. */
fun isAssetPath(path: String): Boolean = isAssetsPath(path)

fun isHttpPath(url: String): Boolean {
    return if (TextUtils.isEmpty(url)) {
        false
    } else try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        "http" == scheme || "https" == scheme
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun isDrnSchemePath(url: String): Boolean {
    return if (TextUtils.isEmpty(url)) {
        false
    } else try {
        val uri = Uri.parse(url)
        "drn" == uri.scheme
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Empty input, or an UnsupportedEncodingException, returns the input unchanged.
 */
fun urlDecode(url: String): String {
    if (TextUtils.isEmpty(url)) {
        return url
    }
    try {
        return URLDecoder.decode(url, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return url
}

/**
 * Values stay raw. For example, "a=1&b&c=" gives {a=1, b="", c=""}, and for "k=x=y" only "x" is
 * kept. A later duplicate key overwrites an earlier one.
 */
fun urlQuerySplit(strUrlParam: String): Map<String, String> {
    val data: MutableMap<String, String> = HashMap()
    if (TextUtils.isEmpty(strUrlParam)) {
        return data
    }
    val urlParam = strUrlParam.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        .toTypedArray()
    for (param in urlParam) {
        val keyValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        if (keyValue.size > 1) {
            data[keyValue[0]] = keyValue[1]
        } else if (keyValue.isNotEmpty() && !TextUtils.isEmpty(keyValue[0])) {
            data[keyValue[0]] = ""
        }
    }
    return data
}

fun urlSplit(strUrl: String): Pair<String, String> {
    // Java-style trim: strips every char up to and including the space
    val url = strUrl.trim { it <= ' ' }
    val s = "[?]".toRegex().split(url).dropLastWhile { it.isEmpty() }.toTypedArray()
    return if (url.length > 1 && s.size > 1) {
        Pair(s[0], s[1])
    } else{
        Pair(strUrl, "")
    }

}

/**
 * Never returns false: pages is checked before moduleName, and the first empty one is logged and
 * thrown.
 */
fun paramCheck(config: DRNInstanceConfig): Boolean {
    if (config.pages.isEmpty()) {
        val msg = "DRN render must set url,please check！！！"
        Logger.log(msg)
        throw IllegalStateException(msg)
    }
    if (config.moduleName.isEmpty()) {
        val msg = "DRN render must set moduleName,please check！！！"
        Logger.log(msg)
        throw IllegalStateException(msg)
    }
    return true
}

/** An url split at its query: first is what stands before the '?', query what follows. */
class DrnUrl(val first: String, val query: String) {
    val second: String
        get() = query
}

fun parseUrl(url: String): DrnUrl = urlSplit(url).let { DrnUrl(it.first, it.second) }

fun parseQueryParams(query: String): Map<String, String> = urlQuerySplit(query)

/** A web link to a DRN page (it also carries drn=1). */
fun isDrnUrl(url: String): Boolean = isHttpPath(url) && parseQueryParams(parseUrl(url).query)["drn"] == "1"

/** A router link to a DRN page: drn://router/... */
fun isDrouterUrl(url: String): Boolean = isDrnSchemePath(url) && Uri.parse(url).host == Const.SCHEME_DRN_HOST
