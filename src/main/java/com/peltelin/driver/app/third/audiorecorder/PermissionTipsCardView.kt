/*
 * Supplies the recording SDK with a permission-tips card overlaid on the current activity's decor
 * view. The card is looked up by id and is only inflated and attached when it is absent, so
 * repeated calls reuse one card. Both setters return the same instance so calls can be chained.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

class PermissionTipsCardView(private val context: Context) : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
    override fun getView(): View? {
        // Yields null unless the context is a FragmentActivity whose decor view is a FrameLayout.
        return ((context as? FragmentActivity)?.window?.decorView as? FrameLayout)?.let { decorView ->
            var view = decorView.findViewById<View>(R.id.permissionTips)
            if (view == null) {
                // With attachToRoot false, inflate returns the inflated card itself, which is then
                // added to the decor view.
                view = LayoutInflater.from(context).inflate(
                    R.layout.hh_layout_permission_tips_card, decorView, false
                )
                decorView.addView(view)
            }
            view
        }
    }

    override fun setTitle(title: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
        return this
    }

    override fun setContent(content: String?): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView {
        // Because this goes through getView, setting content also attaches the card if it is not
        // yet shown.
        getView()?.findViewById<KfTextView>(R.id.permissionTipsContentView)?.text = content
        return this
    }
}
