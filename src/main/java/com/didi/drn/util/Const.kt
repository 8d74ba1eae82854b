/*
 * Gathers string constants in one object: names of timing points (page open, render, engine fetch,
 * base and business bundle request and load, FCP, track end), the parts of the drn router URI,
 * keys for bundle load, download and fetch events and for page view, quit and FCP events, and
 * display labels paired with some of those keys. The object holds no state or logic; every member
 * is a compile-time constant.
 */
package com.didi.drn.util

object Const {
    /**
     * The base bundle has a prefix spelled with an underscore and a name spelled with a hyphen, so
     * the two values are not interchangeable.
     */
    const val CONST_BASE_BUNDLE_PREFIX = "drn_base"
    const val CONST_BASE_BUNDLE_NAME = "drn-base"
    const val OPEN_PAGE_START = "openPageStart"

    /**
     * Start and finish marks that bracket each phase of loading a page.
     */
    const val RENDER_START = "renderStart"
    const val RENDER_FINISH = "renderFinish"
    const val BIZ_BUNDLE_LOAD_START = "bizBundleLoadStart"
    const val BIZ_BUNDLE_LOAD_END = "bizBundleLoadEnd"
    const val BIZ_BUNDLE_REQUEST_START = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END = "bizBundleRequestEnd"

    const val GET_ENGINE_START = "getEngineStart"
    const val GET_ENGINE_END = "getEngineEnd"
    const val BASE_BUNDLE_LOAD_START = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END = "baseBundleLoadEnd"
    const val FCP = "FCP"
    const val TRACK_END = "end"

    const val SCHEME_DRN = "drn"
    const val SCHEME_DRN_HOST = "router"
    const val SCHEME_DRN_FRAGMENT_PATH = "/page/fragment"
    const val SCHEME_DRN_PATH = "/page"


    /**
     * Display labels that pair with the bundle event keys declared below.
     */
    const val BUNDLE_DOWNLOAD_BASE_NAME = "Base Bundle 下载"
    const val BUNDLE_LOAD_BASE_NAME = "Base Bundle 加载"
    const val BUNDLE_LOAD_BIZ_NAME = "Biz Bundle 加载"
    const val BUNDLE_DOWNLOAD_BIZ_NAME = "Biz Bundle 下载"
    const val BUNDLE_FETCH_BIZ_NAME = "Biz Bundle 下载"

    const val BUNDLE_LOAD_BIZ = "drn_bundle_load_biz"
    const val BUNDLE_LOAD_BASE = "drn_bundle_load_base"
    const val BUNDLE_DOWNLOAD_BASE = "drn_bundle_download_base"
    const val BUNDLE_DOWNLOAD_BIZ = "drn_bundle_download_biz"
    const val BUNDLE_FETCH_BIZ = "drn_bundle_fetch_biz"

    const val PAGE_FCP_NAME = "FCP"
    const val PAGE_VIEW = "pageView"
    const val PAGE_QUIT = "drn_page_quit"
    const val PAGE_FCP = "page_fcp"
    /**
     * Key for a flag that marks an event as fatal.
     */
    const val CONST_IS_FATAL = "isFatal"

    const val PAGE_VIEW_NAME = "页面访问"

    const val PAGE_QUIT_NAME = "页面退出"
}
