package com.didi.drn.core

import android.app.Application
import com.didi.drn.DRNEngine
import com.didi.drn.turbo.DrnTurboPackage
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage

/**
 * The bridge host that runs DRN's headless JS tasks, with the React core and DRN turbo packages;
 * developer support as the engine was started with.
 */
class DRNReactNativeHost(application: Application) : ReactNativeHost(application) {

    override fun getUseDeveloperSupport(): Boolean = DRNEngine.isDevSupport()

    override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), DrnTurboPackage())
}
