package com.didi.sdk.the_one_executors.hundredthirtysixfpxze

/**
 * Marker type for Runnable work given to this library.
 */
interface TheOneJob : Runnable
