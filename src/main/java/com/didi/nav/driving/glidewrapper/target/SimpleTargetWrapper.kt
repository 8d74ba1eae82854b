package com.didi.nav.driving.glidewrapper.target

import com.bumptech.glide.request.target.Target

/** A target that takes the resource at its original size. */
abstract class SimpleTargetWrapper<R> : TargetWrapper<R> {
    override val width: Int = Target.SIZE_ORIGINAL
    override val height: Int = Target.SIZE_ORIGINAL
}
