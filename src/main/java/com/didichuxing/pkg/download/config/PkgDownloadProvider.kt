/*
 * Service interface through which the host app gives the download code its application, update
 * host, token, city, environment, HTTP adapter, poll interval and logger.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * 用于依赖注入
 */
@com.didichuxing.foundation.service.annotation.ServiceInterface
interface PkgDownloadProvider {

    fun getUpdateHost(): String?

    fun getToken(): String?

    fun getCityId(): String?

    fun getApplication(): Application

    fun getXenv(): String

    fun getHttpAdapter(): IHttpAdapter?

    fun pollInterval(): Int?

    fun getLogger(): Logger

}
