package com.didi.drn.exception.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.facebook.drn.api.ErrorViewDelegate

/**
 * The error view shown when the business delegate gives none: a line of text that retries on a
 * click.
 */
class DefaultErrorViewDelegate : ErrorViewDelegate {
    override fun createContentView(context: Context, onClick: () -> Any): View {
        return TextView(context).apply {
            text = "Loading failed, tap to retry"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.WHITE)
            setOnClickListener { onClick() }
        }
    }
}
