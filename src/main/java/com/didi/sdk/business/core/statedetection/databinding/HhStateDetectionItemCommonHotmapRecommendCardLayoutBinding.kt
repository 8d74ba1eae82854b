package com.didi.sdk.business.core.statedetection.databinding


/** The hot map card layout's binding under its generated name. */
typealias HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding = HotmapRecommendCardBinding
