/*
 * A TagFlowLayout that installs its own adapter at construction, so each tag gets a new TagView,
 * bound by passing the ITag to its update.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.ITag
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {

    init {
        adapter = object : ITagFlowAdapter {
            override fun onCreateView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            // Views that are not a TagView are silently left unbound.
            override fun onBind(itemView: View, tag: ITag) {
                (itemView as? TagView)?.update(tag)
            }
        }
    }
}
