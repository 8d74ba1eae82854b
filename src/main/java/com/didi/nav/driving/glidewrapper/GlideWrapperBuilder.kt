package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The host whose image requests the image provider pauses or resumes; the first one set is used. */
class GlideWrapperBuilder(
    val context: Context? = null,
    val activity: Activity? = null,
    val fragmentActivity: FragmentActivity? = null,
    val xFragment: Fragment? = null,
    val fragment: android.app.Fragment? = null,
    val view: View? = null
)
