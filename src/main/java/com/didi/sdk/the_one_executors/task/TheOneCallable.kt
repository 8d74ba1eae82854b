/*
 * Marker interface: a Callable under the library's own type name.
 */
package com.didi.sdk.the_one_executors.task

import java.util.concurrent.Callable

interface TheOneCallable <T> : Callable<T>
