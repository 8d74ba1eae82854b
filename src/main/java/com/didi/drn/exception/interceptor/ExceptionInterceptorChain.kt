/*
 * Binds the generic interceptor chain to exception requests and Boolean responses.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor

interface ExceptionInterceptorChain : Interceptor.Chain<Boolean, ExceptionRequest>
