/*
 * Marker interface: a Runnable under the library's own type name.
 */
package com.didi.sdk.the_one_executors.task

interface TheOneJob : Runnable
