package com.didi.sdk.business.core.hotmap.tracker

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.hotmap.mode.RecommendTag

/** The hot map's reward place reports: a reward card's navigation clicked, with its tags. */
object RecommendTracker {
    fun trackClick(tags: List<RecommendTag>?) {
        EventTracker.getInstance().track("kf_hotmap_reward_navi_ck", mapOf<String, Any?>("tags" to tags?.joinToString(",") { it.text ?: "" }))
    }
}
