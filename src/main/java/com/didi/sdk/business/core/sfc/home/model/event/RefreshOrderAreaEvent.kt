package com.didi.sdk.business.core.sfc.home.model.event

/**
 * desc 订单区域刷新事件
 */
class RefreshOrderAreaEvent
