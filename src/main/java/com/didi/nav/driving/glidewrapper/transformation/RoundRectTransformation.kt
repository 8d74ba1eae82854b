/*
 * Bitmap transformation wrapper holding a corner radius and setting transformationType to 1.
 */
package com.didi.nav.driving.glidewrapper.transformation

/**
 * 圆角矩形变换，radius 为圆角半径
 */
class RoundRectTransformation(val radius: Int) :
        BitmapTransformationWrapper() {
    init {
        transformationType = 1
    }
}
