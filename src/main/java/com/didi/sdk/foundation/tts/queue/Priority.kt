package com.didi.sdk.foundation.tts.queue

/** How urgent a prompt is: the queue plays the highest level first, in order within a level. */
enum class Priority(val level: Int) {
    INVALID(-1),
    MANUAL(0),
    PUSH_MSG(1),
    NAVI(2),
    ORDER(3),
    PUSH_MSG_HP(4)
}
