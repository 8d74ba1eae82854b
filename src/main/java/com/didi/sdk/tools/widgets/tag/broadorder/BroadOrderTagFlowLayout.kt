/*
 * The widgets kit's order card tag layout: a tag flow layout
 * that takes the order's tag records.
 */
package com.didi.sdk.tools.widgets.tag.broadorder

import android.content.Context
import android.util.AttributeSet
import com.didi.sdk.tools.widgets.tag.TagEntity
import com.didi.sdk.tools.widgets.tag.TagFlowLayout

open class BroadOrderTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TagFlowLayout(context, attrs, defStyleAttr) {

    fun setTagList(tags: List<TagEntity>?) = setTags(tags)
}
