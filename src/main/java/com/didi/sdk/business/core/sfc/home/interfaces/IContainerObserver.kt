package com.didi.sdk.business.core.sfc.home.interfaces

import android.content.Intent

/** An observer that a context container ([IContextContainer]) keeps: it hears the pages' results the container gets. */
interface IContainerObserver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
