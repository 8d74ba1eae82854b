package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo

/** A row of the hot map's panel, bound to one panel item; its links open through the app's scheme router. */
abstract class BaseViewHolder(itemView: View) : AbsViewHolder<KFPanelInfo.IMultiItemType>(itemView) {

    protected fun openUrl(url: String?, view: View) {
        if (!url.isNullOrEmpty()) {
            SchemeRouter.getInstance().openUrl(view.context, url)
        }
    }
}
