/*
 * Declares a single callback for receiving a DRouter result.
 */
package com.didi.drn.router.adapter

import com.didi.drouter.router.Result

interface DRNRouterCallback {

    fun onResult(result: Result)

}
