/*
 * Plain stand-in for the unify bridge kit (the maker's native-function bridge shared by the web
 * and React containers; not served by any registry): the app id the bridge is started with.
 */
package com.didichuxing.unifybridge.core

class InitParam(val appId: String)
