package com.didi.nav.driving.glidewrapper.transformation

/** A bitmap transformation that the image provider applies, told apart by its type. */
open class BitmapTransformationWrapper {
    var transformationType: Int = -1
}
