/*
 * Holds the settings for one instance: bundle urls, module and bundle names, versions, render
 * timeout, offline flag, initial and extra properties, and what the bundle manager found. Callers
 * fill a Builder, through its fluent setX methods or its plain property aliases, and build()
 * passes that builder to the internal constructor, whose init reads each field from it once. The
 * built object adds alias getters that read the same backing fields under the names other layers
 * use. baseUrl, baseBundlePath, the bundle manager switch, debugMode and the two property maps
 * stay writable after building; the maps are transient, so they come back null after Java
 * deserialization.
 */
package com.didi.drn.core

import android.os.Bundle
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * DRN实例的各项配置参数
 * 一组DRN配置可用于一次DRN实例化
 * 不能直接new，需通过DRNInstanceConfig.Builder()方式
 */
class DRNInstanceConfig internal constructor(builder: Builder) : Serializable {

    // bundle url地址
    @get:JvmName("url")
    val url: List<String>

    // baseUrl
    var baseUrl = ""

    // 业务方inhouse版本号
    val businessVersion: String

    // framework版本号
    @Deprecated("已废弃，业务方无需调用")
    val baseVersion: String

    // 加载bundle方式 默认多模块方式
    @Deprecated("外部废弃，禁止使用")
    var loadMode = DRNInstanceLoadMode.MULTI_MODULE

    // 是否启动离线模式
    val isOffLineUsed: Boolean

    // 入口模块名
    val moduleName: String

    // 渲染超时时间
    val renderTimeout: Long

    // 是否启动渲染超时策略
    val isRenderTimeoutUsed: Boolean

    //DRN初始化参数
    @Transient
    var initialProperties: WritableNativeMap?

    // bundle名称
    val mBundleName : String;

    /**
     * The builder has no such field and init never sets it, so it is false until a caller sets it
     * after building, here or through isNewBundleManager.
     */
    var mUseNewBundleManager = false;

    // The bundles that the bundle manager found for the page (their paths, then the entries' names)
    val bundleNames: List<String>

    // Extra values the page's native side reads (the bundle folder among them); `extras` is its other name
    @Transient
    var extraProperties: WritableMap?
    val extras: WritableMap?
        get() = extraProperties

    /**
     * Copied from Builder.isDebugMode in init, but still writable afterwards.
     */
    var debugMode: Boolean

    // The offline package kit's bundle id and app id
    val bundleId: String
    /**
     * Both ids stay empty strings when the builder leaves them unset.
     */
    val appId: String

    // The base bundle's path, set after the build once the bundle manager has found it
    @set:JvmName("assignBaseBundlePath")
    var baseBundlePath = ""
        /**
         * The setter is private to Kotlin and gets another JVM name, so it does not clash with
         * setBaseBundlePath(String), which is how outside code assigns the path.
         */
        private set

    /**
     * The path is empty until this is called.
     */
    fun setBaseBundlePath(path: String) {
        baseBundlePath = path
    }

    // The names the router and the checks give the bundle urls and the bundle manager switch
    val pages: List<String>
        get() = url
    /**
     * Same list as url, so it is never empty.
     */
    val urls: List<String>
        get() = url
    val bundleName: String
        get() = mBundleName

    /**
     * Function form of bundleName, returning the same mBundleName.
     */
    fun bundleName(): String = mBundleName

    // The instance layer's names: the bundle's version, whether the bundle manager finds the
    // bundle, the bundles the host loads first (the found bundles' paths, else the urls: a
    // choice), and the business a load is tracked under (the bundle's name)
    val bundleVersion: String
        get() = businessVersion
    /**
     * Reads mUseNewBundleManager, so it follows any later write to isNewBundleManager.
     */
    val isNeedBundleManager: Boolean
        get() = mUseNewBundleManager
    /**
     * With bundleNames = [] and url = ["a.bundle"] this gives ["a.bundle"]; with bundleNames =
     * ["p"] it gives ["p"], whatever the urls are.
     */
    val bundlePaths: List<String>
        get() = bundleNames.ifEmpty { url }
    /**
     * Same value as bundleName, so it is empty when setBundleName was never called.
     */
    val bizId: String
        get() = mBundleName
    val offLineUsed: Boolean
        get() = isOffLineUsed
    /**
     * Read-write alias of mUseNewBundleManager.
     */
    var isNewBundleManager: Boolean
        get() = mUseNewBundleManager
        set(value) {
            mUseNewBundleManager = value
        }

    // 传入的url为空时使用占位地址
    init {

        // mUrl is empty when no url was set or when the builder's urls property was assigned an
        // empty list; in both cases the placeholder is stored, so url, pages and urls are never
        // empty.
        if (builder.mUrl.isEmpty()) {
            url = listOf("fake://empty")
        } else {
            url = builder.mUrl
        }
        businessVersion = builder.mBusinessVersion
        baseVersion = builder.mBaseVersion
        loadMode = DRNInstanceLoadMode.MULTI_MODULE
        isOffLineUsed = builder.mIsOffLineUsed
        moduleName = builder.mModuleName
        renderTimeout = builder.mRenderTimeout
        isRenderTimeoutUsed = builder.mIsRenderTimeoutUsed
        // Null when no setter ran or when the Bundle or JSON conversion produced a map other than
        // WritableNativeMap.
        initialProperties = builder.mInitialProperties
        mBundleName = builder.mBundleName;
        bundleNames = builder.bundleNames
        extraProperties = builder.extraProperties
        debugMode = builder.isDebugMode
        bundleId = builder.bundleId
        appId = builder.appId

    }

    companion object {
        /**
         * Built once when the companion initializes: placeholder url, empty module and bundle
         * names, a 5000 ms timeout with the timeout strategy on, offline mode off.
         */
        @JvmField
        val DEFAULT: DRNInstanceConfig = Builder().build()

        // 快捷构建方法，提供Builder的配置能力，提高DRN实例化的便捷性 DRNInstanceConfig.build { }
        inline fun build(block: Builder.() -> Unit): DRNInstanceConfig {
            // Being inline, the block runs on a fresh Builder in the caller's frame. An exception
            // thrown by a setter inside the block reaches the caller, and no config is built.
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }

    enum class DRNInstanceLoadMode {
        SINGLE_MODULE, // 单一入口
        MULTI_MODULE   // 多个入口模块
    }

    /**
     * Every field has a default, so build() works with nothing set. Fluent setX methods return
     * this for chaining, while the property aliases only assign.
     */
    class Builder() {
        /**
         * this() runs first, so the block sees the defaults and can override them.
         */
        constructor(block: Builder.() -> Unit) : this() {
            block()
        }

        // bundle url地址, 支持设置多个地址
        var mUrl: List<String>  = emptyList()

        // 业务方inhouse版本号
        var mBusinessVersion = ""

        // framework版本号
        @Deprecated("已废弃，业务方无需调用")
        var mBaseVersion = "0.74.3"

        // 加载bundle方式 默认多模块方式
        var mLoadMode = DRNInstanceLoadMode.MULTI_MODULE

        // 是否启动离线模式
        var mIsOffLineUsed = false

        // 入口模块名
        var mModuleName = ""

        // bundle名称
        var mBundleName = ""

        // 渲染超时时间（单位毫秒），未设置默认5s
        var mRenderTimeout: Long = 5000

        // 是否启动渲染超时策略
        var mIsRenderTimeoutUsed = true

        // 初始化参数
        var mInitialProperties: WritableNativeMap? = null

        /**
         * Filled by the bundle manager; when it is left empty, the built config's bundlePaths
         * falls back to the urls.
         */
        var bundleNames: List<String> = emptyList()
        var extraProperties: WritableMap? = null
        /**
         * Reads and writes the same field as extraProperties.
         */
        var extras: WritableMap?
            get() = extraProperties
            set(value) {
                extraProperties = value
            }
        var isDebugMode = false
        var bundleId = ""
        var appId = ""

        // The names the offline bundle finders give the fields above
        var urls: List<String>
            get() = mUrl
            set(value) {
                // Unlike setUrls, this stores the list as given, empty or holding empty strings,
                // and throws nothing. An empty list becomes the placeholder at build time.
                mUrl = value
            }
        var loadMode: DRNInstanceLoadMode
            get() = mLoadMode
            set(value) {
                mLoadMode = value
            }
        var businessVersion: String
            get() = mBusinessVersion
            set(value) {
                mBusinessVersion = value
            }
        var baseVersion: String
            get() = mBaseVersion
            set(value) {
                mBaseVersion = value
            }
        var isOffLineUsed: Boolean
            get() = mIsOffLineUsed
            set(value) {
                mIsOffLineUsed = value
            }
        var moduleName: String
            get() = mModuleName
            set(value) {
                mModuleName = value
            }
        /**
         * A third name for mModuleName, next to moduleName and setModuleName; whichever is set
         * last wins.
         */
        var rootModuleName: String
            get() = mModuleName
            set(value) {
                mModuleName = value
            }
        var isRenderTimeoutUsed: Boolean
            get() = mIsRenderTimeoutUsed
            set(value) {
                mIsRenderTimeoutUsed = value
            }
        var initialProperties: WritableNativeMap?
            get() = mInitialProperties
            set(value) {
                mInitialProperties = value
            }

        fun setLoadMode(mode: DRNInstanceLoadMode): Builder {
            mLoadMode = mode
            return this
        }

        /**
         * Needs at least one non-empty string. setUrl() throws the "url is empty" error,
         * setUrl("", "") throws the "content is empty" error, and setUrl("", "a", "b") stores
         * ["a", "b"] in order. On a throw the earlier mUrl is kept, because mUrl is assigned only
         * at the end.
         */
        fun setUrl(vararg url: String): Builder {
            if (url.isEmpty()) {
                throw RuntimeException("DRN bundle url is empty!!!")
            }
            val listUrl: MutableList<String > = ArrayList<String>()
            for (item in url) {
                // 为空的元素剔除
                if (item.isNotEmpty()) {
                    listUrl.add(item)
                }
            }
            if (listUrl.isEmpty()) {
                throw RuntimeException("DRN bundle url content is empty!!!")
            }
            mUrl = listUrl
            return this
        }

        /**
         * Same filtering and the same two exceptions as setUrl, but for a list. The result is a
         * new list, so later changes to urlList do not reach mUrl.
         */
        fun setUrls(urlList: List<String> ): Builder {
            if (urlList.isEmpty()) {
                throw RuntimeException("DRN bundle url is empty!!!")
            }
            val listUrl: MutableList<String> = ArrayList<String>()
            for (item in urlList) {
                // 为空的元素剔除
                if (item.isNotEmpty()) {
                    listUrl.add(item)
                }
            }
            if (listUrl.isEmpty()) {
                throw RuntimeException("DRN bundle url content is empty!!!")
            }
            mUrl = listUrl
            return this
        }

        @Deprecated("已废弃，业务方无需调用")
        fun setBusinessVersion(businessVersion: String): Builder {
            mBusinessVersion = businessVersion
            return this
        }

        @Deprecated("已废弃，业务方无需调用")
        fun setBaseVersion(baseVersion: String): Builder {
            mBaseVersion = baseVersion
            return this
        }

        // 设置渲染超时时间（单位毫秒）
        fun setRenderTimeOut(timeOut: Long): Builder {
            mRenderTimeout = timeOut
            return this
        }

        fun setRenderTimeOutUsed(isUse: Boolean): Builder {
            mIsRenderTimeoutUsed = isUse
            return this
        }

        fun setOffLineUsed(isUse: Boolean): Builder {
            mIsOffLineUsed = isUse
            return this
        }

        // 设置入口模块
        fun setModuleName(moduleName: String): Builder {
            mModuleName = moduleName
            return this
        }

        /**
         * 设置初始化参数
         * @param initialProperties 传递bundle
         * @return 当前对象
         */
        fun setInitialProperties(initialProperties: Bundle): Builder {
            // Only a WritableNativeMap is kept; any other result from Arguments.fromBundle clears
            // an earlier value to null.
            val writableMap = Arguments.fromBundle(initialProperties)
            if (writableMap is WritableNativeMap) {
                this.mInitialProperties = writableMap
            } else {
                this.mInitialProperties = null
            }
            return this
        }

        /**
         * 设置初始化参数
         * @param initialProperties json对象
         * @return 当前对象
         */
        @Throws(JSONException::class)
        fun setInitialProperties(initialProperties: JSONObject): Builder {
            // If fromJSONObject throws JSONException, mInitialProperties keeps its previous value;
            // otherwise the native-map rule of the Bundle overload applies.
            val writableMap = JSONArguments.fromJSONObject(initialProperties)
            if (writableMap is WritableNativeMap) {
                this.mInitialProperties = writableMap
            } else {
                this.mInitialProperties = null
            }
            return this
        }

        /**
         * 设置初始化参数
         * @param initialProperties 设置初始化参数
         * @return 当前对象
         */
        fun setInitialProperties(initialProperties: WritableNativeMap): Builder {
            this.mInitialProperties = initialProperties
            return this
        }

        /**
         * On the built config this also backs bundleName and bizId.
         */
        fun setBundleName(bundle:String):Builder{
            this.mBundleName = bundle;
            return this
        }

        /**
         * It can be called more than once; each call makes a new config from the builder's current
         * fields.
         */
        fun build(): DRNInstanceConfig {
            return DRNInstanceConfig(this)
        }
    }

    override fun toString(): String {
        // initialProperties, extraProperties, bundleNames, bundleId, appId, debugMode and
        // baseBundlePath are not printed.
        return "DRNInstanceConfig(baseUrl='$baseUrl', businessVersion='$businessVersion', baseVersion='$baseVersion', loadMode=$loadMode, isOffLineUsed=$isOffLineUsed, moduleName='$moduleName', renderTimeout=$renderTimeout, isRenderTimeoutUsed=$isRenderTimeoutUsed, mBundleName='$mBundleName', mUseNewBundleManager=$mUseNewBundleManager, url=$url)"
    }


}
