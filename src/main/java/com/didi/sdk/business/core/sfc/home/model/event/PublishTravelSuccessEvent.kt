package com.didi.sdk.business.core.sfc.home.model.event

/**
 * desc 行程发布成功事件
 */
class PublishTravelSuccessEvent
