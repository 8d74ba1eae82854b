/*
 * Names the interceptor type for exception requests whose chain yields a Boolean response.
 */
package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor

interface ExceptionInterceptor : Interceptor<Boolean, ExceptionRequest>
