package com.didi.drn.util

/** A pair whose values change as a recording goes on (a start time and its end, a running total). */
data class RecordResult2<A, B>(var first: A, var second: B)
