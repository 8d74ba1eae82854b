package com.didi.sdk.business.core.statedetection.databinding

import com.didi.sdk.business.core.statedetection.hundredthirtysixqveafzck.HotmapRecommendCardBinding

/** The hot map card layout's binding under its generated name. */
typealias HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding = HotmapRecommendCardBinding
