package com.didi.sdk.business.core.modesettings.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.modesettings.databinding.SettingBoxBinding

/** A setting's box on the mode settings page: its text and close mark, from its binding. */
class SettingBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        SettingBoxBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
