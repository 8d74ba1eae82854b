/*
 * Service-provider interface through which image loading is handed to an implementation. Every
 * call takes a builder. GlideWrapperBuilder drives pausing and resuming of requests.
 * RequestWrapperBuilder drives loading into an ImageView or a TargetWrapper, and preloading.
 */
package com.didi.nav.driving.glidewrapper.api

import android.widget.ImageView
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface GlideWrapperProvider {
  /**
   * 暂停加载资源
   */
  fun pauseRequests(builder: GlideWrapperBuilder)

  /**
   * 恢复加载资源
   */
  fun resumeRequests(builder: GlideWrapperBuilder)

  /**
   * 加载资源到ImageView中
   *
   * @param requestBuilder 请求Builder
   * @param imageView ImageView
   */
  fun <R> into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView)

  /**
   * 加载资源到Target
   *
   * @param builder 请求Builder
   * @param targetWrapper 自定义Target
   */
  fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>)

  /**
   * 预加载资源
   */
  fun <R> preload(builder: RequestWrapperBuilder<R>)
}
