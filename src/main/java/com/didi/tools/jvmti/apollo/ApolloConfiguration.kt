/*
 * Holds the JVMTI switch, the enabled function names, the excluded phone models, the build version
 * and the coverage interval in one process-wide object. init reads them once from the SpUtil
 * cache, then registers two Apollo callbacks. Each callback runs getAndSaveFromApollo, which reads
 * the jvmti_config toggle and writes any value that differs to both the cache and these fields.
 * Cached values therefore apply at startup, and Apollo values replace them later. init must run
 * before enableFunc or disModel is read, because both are lateinit.
 */
package com.didi.tools.jvmti.apollo

import android.content.Context
import android.text.TextUtils

import com.didi.tools.jvmti.util.LogUtil
import com.didi.tools.jvmti.util.SpUtil
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.hundredthirtysixqveafzck_2
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener

import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

object ApolloConfiguration {
    private const val TAG = "jvmti"
    private const val configName = "jvmti_config"

    /**
     * compareAndSet flips this only once, so repeated or concurrent init calls read the cache and
     * register the listeners a single time.
     */
    private val hasInit = AtomicBoolean()

    var enableJvmTi: Boolean = false
    /**
     * Assigned only in init or when Apollo sends a different list, so reading it before init
     * throws.
     */
    lateinit var enableFunc: Set<String>
    var buildVersion: String = "null"
    /**
     * Defaults to 60000 and is then overwritten from the cache in init, and from Apollo whenever
     * its value differs.
     */
    var coverageInterval: Long = 60 * 1000

    lateinit var disModel: Set<String>

    fun init(context: Context) {
        if (hasInit.compareAndSet(false, true)){
            LogUtil.getInstance().log(TAG, "apolloConfig init start...")
            val preference = SpUtil.getInstance(context)
            //获取enableJvmTi
            enableJvmTi = preference.getBoolean("enable_jvmti", false)
            LogUtil.getInstance().log(TAG, "[get sp cache]: enable_jvmti-> $enableJvmTi")

            //获取enableFunc
            enableFunc = preference.getStringSet("enable_functions", emptySet())
            LogUtil.getInstance().log(TAG, "[get sp cache]: enable_functions-> $enableFunc")

            //版本号加载
            buildVersion = preference.getString("build_version", "null")
            LogUtil.getInstance().log(TAG, "[get sp cache]: version_code-> $buildVersion")

            //数据间隔
            coverageInterval = preference.getLong("coverage_interval", 60 * 1000L)
            LogUtil.getInstance().log(TAG, "[get sp cache]: coverage_interval-> $coverageInterval")

            //手机型号
            disModel = preference.getStringSet("disable_phone_model", emptySet())
            LogUtil.getInstance().log(TAG, "[get sp cache]: disable_phone_model-> $disModel")

            // Listeners are registered only after every lateinit field is assigned, because
            // getAndSaveFromApollo compares against enableFunc and disModel.
            setApolloListener(context)
        }
    }

    // Reloads the configuration once the Apollo cache is loaded and whenever a toggle state changes
    private fun setApolloListener(context: Context) {
        hundredthirtysixqveafzck_2.hundredthirtysixqveafzck(com.didichuxing.apollo.sdk.observer.hundredthirtysixqveafzck_2 {
            getAndSaveFromApollo(context)
        })
        Apollo.addToggleStateChangeListener(OnToggleStateChangeListener {
            getAndSaveFromApollo(context)
        })
    }

    /**
     * Each value is saved only when it differs from the current field, so repeated callbacks with
     * an unchanged config write nothing.
     */
    private fun getAndSaveFromApollo(context: Context) {
        val toggle = Apollo.getToggle(configName)
        if (toggle.allow()){
            val enSet = HashSet<String>()
            val disSet = HashSet<String>()
            // This local shadows the field, which is reached below through
            // ApolloConfiguration.coverageInterval.
            val coverageInterval = toggle.hundredthirtysixseqtrsa().getParam("coverage_interval", 60 * 1000L)
            LogUtil.getInstance().log(TAG, "[get apollo]:coverage_interval-> $coverageInterval")

            val functionStr: String = toggle.hundredthirtysixseqtrsa().getParam("enable_functions", "")
            LogUtil.getInstance().log(TAG, "[get apollo]:enable_functions-> $functionStr")
            // For example, "a,,b" becomes {"a","b"}: empty pieces are dropped, but spaces are
            // kept, so "a, b" yields "a" and " b".
            functionStr.split(',').filter {
                !TextUtils.isEmpty(it)
            }.forEach {
                enSet.add(it)
            }

            val modelListStr: String = toggle.hundredthirtysixseqtrsa().getParam("disable_phone_model", "")
            LogUtil.getInstance().log(TAG, "[get apollo]:disable_phone_model-> $modelListStr")
            modelListStr.split(',').filter {
                !TextUtils.isEmpty(it)
            }.forEach {
                disSet.add(it)
            }

            // apollo 下发开关
            if (enableJvmTi != true){
                SpUtil.getInstance(context).putBoolean("enable_jvmti",true)
                LogUtil.getInstance().log(TAG, "[save sp cache]:enable_jvmTi-> ${true}")
                enableJvmTi = true
            }

            // apollo 下发方法列表
            if (enSet != enableFunc){
                val preference = SpUtil.getInstance(context)
                preference.putStringSet("enable_functions",enSet)
                LogUtil.getInstance().log(TAG, "[save sp cache]:enable_functions-> $enSet")
                enableFunc = enSet
            }

            // apollo 下发过滤机型列表
            if (disSet != disModel){
                val preference = SpUtil.getInstance(context)
                preference.putStringSet("disable_phone_model",disSet)
                LogUtil.getInstance().log(TAG, "[save sp cache]:disable_phone_model-> $disSet")
                disModel = disSet
            }

            // apollo 下发上传阈值
            if (coverageInterval != ApolloConfiguration.coverageInterval) {
                val preference = SpUtil.getInstance(context)
                preference.putLong("coverage_interval",coverageInterval)
                LogUtil.getInstance().log(TAG, "[save sp cache]:coverage_interval-> $coverageInterval")
                ApolloConfiguration.coverageInterval = coverageInterval
            }
        }else{
            // When the toggle is denied, only the switch is cleared; the function list, models and
            // interval stay as cached.
            if (enableJvmTi){
                SpUtil.getInstance(context).putBoolean("enable_jvmti",false)
                LogUtil.getInstance().log(TAG, "[save sp cache]:enable_jvmTi-> ${false}")
                enableJvmTi = false
            }
        }
    }

}
