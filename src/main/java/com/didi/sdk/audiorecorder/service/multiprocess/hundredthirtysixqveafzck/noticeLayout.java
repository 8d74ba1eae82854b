package com.didi.sdk.audiorecorder.service.multiprocess.hundredthirtysixqveafzck;

/** The type of the callback that ErrorCallbackImpl keeps; no file says more of it. */
interface noticeLayout {
}
