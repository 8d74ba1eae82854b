package com.didi.sdk.business.core.sfc.home.model.event

/**
 * desc 通知回到顶部事件
 */
class GoTopEvent
