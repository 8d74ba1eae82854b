/*
 * Supplies the service's config topActivity, read fresh on each call; null when serviceConfig is
 * null.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class ActivitySupplierLambda(private val service: AudioRecordServiceProviderImpl):()->FragmentActivity? {
    override fun invoke(): FragmentActivity? {
        return service.serviceConfig?.topActivity
    }
}
