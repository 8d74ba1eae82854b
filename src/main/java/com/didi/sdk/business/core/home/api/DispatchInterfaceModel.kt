package com.didi.sdk.business.core.home.api

import android.content.Context
import java.io.Serializable

/** What the home hands the dispatch service to open a task's navigation page. */
class DispatchInterfaceModel {

    class DispatchNaviActivityModel(
        val context: Context,
        val startPoint: Serializable?,
        val endPoint: Serializable?,
        val endPointPoiId: String?,
        val endPointPoiName: String?,
        val driverInfo: Serializable?,
        val cityId: Int,
        val multiRoute: Boolean,
        val dispatchId: String?
    )
}
