package com.facebook.drn.api

import android.content.Context
import android.view.View

/**
 * Supplies the view shown in place of react-native content when loading fails.
 */
interface ErrorViewDelegate {
    /**
     * @param context The Context
     * @param onClick A callback invoked on click
     * @return a View that can be set as content view of the react-native container
     */
    fun createContentView(context: Context, onClick: () -> Any): View
}
