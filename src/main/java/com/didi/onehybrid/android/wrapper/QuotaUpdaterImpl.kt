/*
 * Adapts an optional WebStorage.QuotaUpdater to IQuotaUpdater, forwarding each new quota and
 * ignoring it when no updater is wrapped.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebStorage

import com.didi.onehybrid.api.wrapper.IQuotaUpdater

class QuotaUpdaterImpl(val origin: WebStorage.QuotaUpdater?):IQuotaUpdater {
    override fun updateQuota(newQuota: Long) {
        origin?.updateQuota(newQuota)
    }

    override fun getOriginEntity(): Any? {
        return origin
    }
}
