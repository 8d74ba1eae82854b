package com.didi.drn.router.adapter

/**
 * Receives the result of a route.
 */
interface DRNRouterCallback {

    fun onResult(result: Result)

}
