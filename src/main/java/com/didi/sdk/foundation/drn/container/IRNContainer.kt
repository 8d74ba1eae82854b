/*
 * Interface a container implements to get load success or failure callbacks, each with a nullable
 * LoadResult, and report its module name.
 */
package com.didi.sdk.foundation.drn.container

import com.didi.drn.business.delegate.LoadResult

interface IRNContainer {
    /**
     * 加载成功触发执行
     */
    fun onLoadSuccess(result: LoadResult?)

    /**
     * 加载失败触发执行
     */
    fun onLoadError(result: LoadResult?)

    /**
     * module名字
     */
    fun getModuleName(): String
}
