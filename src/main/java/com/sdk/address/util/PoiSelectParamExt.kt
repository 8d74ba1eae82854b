package com.sdk.address.util

import android.text.TextUtils
import com.sdk.poibase.PoiSelectParam

/**
 * Whether the list offers the wrong-place report: a report is sent under the user, so only with a
 * signed-in user, and unless the remote switch turns the report off.
 */
fun PoiSelectParam<*, *>.needWrongReport(): Boolean =
    !TextUtils.isEmpty(getUserInfoCallback?.getUserId()) && SwitchUtil.isOn("wrong_report_switch", true)
