/*
 * Lets callers decide per request whether to redirect and receive redirect failures.
 */
package com.didiglobal.rabbit.fensalia

import fensalia.Request

interface Redirect {

    /**
     *是否重定向
     */
    fun shouldRedirect(request: Request):Boolean

    fun onRedirectFail(request: Request,e:Throwable)
}
