/*
 * Declares one call that fetches a page of messages for a tab and delivers a PagerInfo through a
 * callback, not a return value.
 */
package com.didi.sdk.business.core.msg.api.config

import com.didi.sdk.business.core.msg.api.model.PagerInfo
import com.didi.sdk.foundation.net.NetRequestCallback

interface IMsgData {
    /**
     * 拉去数据
     * @param callback 请求回调
     */
    fun createData(tabType: Int, pageNo: Int, pageSize: Int, callback: NetRequestCallback<PagerInfo>)

}
