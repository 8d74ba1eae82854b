/*
 * Lets a consumer step through camera descriptors, checking for more before taking each.
 */
package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.navi.core.auto.MapAutoCameraDescriptor;

public interface FrameSource {

    boolean hasNext();


    MapAutoCameraDescriptor nextFrame();


    boolean isEmpty();


    MapAutoCameraDescriptor currentFrame();


}
