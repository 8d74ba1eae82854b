package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.passport.PassportInfo

/** The page that leads the driver to a dispatch task's point; the task is the current dispatch while it shows. */
class DispatchNaviActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("dispatch_id")?.let { PassportInfo.getInstance().dispatchId = it }
        title = intent.getStringExtra("end_point_poiname")
    }
}
