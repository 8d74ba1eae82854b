/*
 * Shows a permission name-and-description view over an Activity's whole window or inside a
 * caller-given ViewGroup, and removes it again. Each path keeps its own view reference in this
 * singleton, and the matching hide call detaches that view. The two paths share no fields.
 */
package com.didi.map.lib.permission

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.didi.map.lib.R

object MapPermissionDescUtil {
    private var rootView: View? = null
    var decorView: ViewGroup? = null

    fun showPermissionDesc(context: Context?, name: String?, desc: String?) {
        // Only an Activity has a window whose decor view can host the overlay, so any other
        // context shows nothing.
        if (context == null || context !is Activity) return
        // Held in a field so hidePermissionDesc can detach the view later; only one view is
        // tracked, so any view shown earlier is removed first.
        hidePermissionDesc()
        decorView = context.window.decorView as ViewGroup
        // The decor view is passed as parent only for layout params; with attachToRoot false,
        // nothing is attached until addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, decorView, false)
        val titleTV = rootView?.findViewById<TextView>(R.id.permission_name)
        val descTV = rootView?.findViewById<TextView>(R.id.permission_desc)
        // With an empty name or desc the view is inflated and remembered but never added, so
        // nothing appears.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || decorView == null) return
        titleTV?.text = name
        descTV?.text = desc
        decorView?.addView(rootView)
    }

    /**
     * rootView and decorView are both cleared after this call, so a repeated hide does nothing.
     */
    fun hidePermissionDesc() {
        decorView?.removeView(rootView)
        decorView = null
        rootView = null
    }

    /**
     * Kept apart from rootView, so the in-parent view and the window overlay can be shown at the
     * same time.
     */
    private var rootViewInParent: View? = null
    fun showPermissionDescInParent(context: Context?, name: String?, desc: String?, viewGroup: ViewGroup?) {
        if (viewGroup == null) return
        // return@run leaves only this block, and since the block is the last statement it ends the
        // method early.
        run {
            if (context == null) return@run
            rootViewInParent = LayoutInflater.from(context).inflate(R.layout.map_publib_permission_toast_view, viewGroup, false)
            val titleTV = rootViewInParent?.findViewById<TextView>(R.id.permission_name)
            val descTV = rootViewInParent?.findViewById<TextView>(R.id.permission_desc)
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc)) return@run
            titleTV?.text = name
            descTV?.text = desc
            viewGroup.addView(rootViewInParent)
        }
    }

    fun hidePermissionDescInParent(viewGroup: ViewGroup?) {
        viewGroup?.removeView(rootViewInParent)
        // The reference is cleared even when viewGroup is null.
        rootViewInParent = null
    }
}
