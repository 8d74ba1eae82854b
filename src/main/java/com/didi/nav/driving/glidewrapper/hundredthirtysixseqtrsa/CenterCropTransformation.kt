package com.didi.nav.driving.glidewrapper.hundredthirtysixseqtrsa

class CenterCropTransformation : BitmapTransformationWrapper() {
    init {
        // This type numbering is separate from TransformStrategy, where CENTER_CROP is 1.
        transformationType = 0
    }
}
