/*
 * Bitmap transformation wrapper whose only behaviour is setting transformationType to 0.
 */
package com.didi.nav.driving.glidewrapper.transformation

class CenterCropTransformation : BitmapTransformationWrapper() {
    init {
        transformationType = 0
    }
}
