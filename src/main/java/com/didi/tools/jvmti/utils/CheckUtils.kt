/*
 * Decides whether JVMTI may be enabled on this device. The OS level and a CPU ABI must fit the
 * given bounds, and then the Apollo configuration must enable it and not list this device.
 */
package com.didi.tools.jvmti.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.didi.tools.jvmti.apollo.ApolloConfiguration
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf

fun getSupportedAbis(): Array<String> {
    // SUPPORTED_ABIS exists from Lollipop on; older devices fall back to CPU_ABI, plus CPU_ABI2
    // when that is non-empty.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.isNotEmpty()) {
        Build.SUPPORTED_ABIS
    }else {
        if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }else {
            arrayOf(Build.CPU_ABI)
        }
    }
}

fun versionCheck(minSdk: Int, maxSdk: Int, requireAbi: String):Boolean {
    val api = Build.VERSION.SDK_INT
    // Both bounds are inclusive, so minSdk 26 and maxSdk 30 accept API 26 through 30; requireAbi
    // must equal an entry exactly.
    return api in minSdk..maxSdk && requireAbi in getSupportedAbis()

}

/**
 * && short-circuits left to right, so the configuration and the safe collector are consulted only
 * after the version and ABI check passes.
 */
fun permissionCheck(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context):Boolean {
    // The value reported by the safe collector must not be on the config's block list
    return versionCheck(minSdk, maxSdk, requireAbi) && ApolloConfiguration.enableJvmTi && !ApolloConfiguration.disModel.contains(hundredthirtysixrcluprusf.hundredthirtysixdospqim(context))

}
