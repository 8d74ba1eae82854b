/*
 * Turns permission-prompt text into static getters, each reading one fixed string resource through
 * the single Resources held by the companion. Whichever getter runs first starts the lazy
 * supplier, and every later call reuses that instance. No getter caches its string, so each call
 * asks Resources again. @JvmStatic lets Java code call them as KFPermissionConstants.getX()
 * instead of going through Companion.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources

/**
 * 权限申请相关的提示文案
 */
class KFPermissionConstants {

    /**
     * All state and behaviour live here; the outer class declares nothing, so creating an instance
     * gives no extra access.
     */
    companion object {
        /**
         * The resources closure runs on the first getter call, not at class load. Kotlin's lazy
         * defaults to synchronized mode, so only one Resources is kept even if threads race on
         * that first call. The value is cached for good, so a later locale or configuration change
         * is not picked up here.
         */
        private val res: Resources by lazy(AppResourcesSupplier)

        /**
         * getString throws Resources.NotFoundException if the id is missing from the loaded
         * Resources, and every getter below is exposed to that the same way.
         */
        @JvmStatic
        fun getCameraWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)

        /**
         * Each title getter has a matching content getter, and callers are expected to combine the
         * pair themselves.
         */
        @JvmStatic
        fun getCameraWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)

        @JvmStatic
        fun getCameraDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getCameraDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        fun getMicWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun getMicWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)

        /**
         * Only one mic dialog title exists, but it has three content variants below; the caller
         * picks the one for its situation.
         */
        @JvmStatic
        fun getMicDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The getter name says StartOff, while the resource id ends in for_start_off.
         */
        @JvmStatic
        fun getMicDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        /**
         * The getter name says Trip, while the resource id ends in trip_check, so search by the id
         * when tracing the text.
         */
        @JvmStatic
        fun getMicDialogContentForTrip(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        /**
         * The Storage getters read ids with the kf_sdcard prefix, not a storage prefix.
         */
        @JvmStatic
        fun getStorageWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getStorageWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @JvmStatic
        fun getStorageDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getStorageDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        /**
         * Location has one window pair but no window-level dialog pair; the dialog text comes from
         * the background and toggle groups.
         */
        @JvmStatic
        fun getLocationWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun getLocationWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * Foreground location offers only a card pair, while background location below offers both
         * a card pair and a dialog pair.
         */
        @JvmStatic
        fun getForegroundLocationCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getForegroundLocationCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getBackgroundLocationCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun getBackgroundLocationCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun getBackgroundLocationDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getBackgroundLocationDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        /**
         * From here the toggle text follows one pattern for three states (off, gps only, net
         * only): card title, card content, dialog title and dialog content.
         */
        @JvmStatic
        fun getLocationToggleOffCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun getLocationToggleOffCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun getLocationToggleOffDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocationToggleOffDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        /**
         * The ids use for_mode_gps_only while the getters use GpsOnly, and the same split holds
         * for the NetOnly group.
         */
        @JvmStatic
        fun getLocationToggleGpsOnlyCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleGpsOnlyDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun getLocationToggleNetOnlyCardTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun getLocationToggleNetOnlyCardContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun getLocationToggleNetOnlyDialogTitle(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * This is the last getter, so a new string needs both its own resource id and a getter
         * added in this companion.
         */
        @JvmStatic
        fun getLocationToggleNetOnlyDialogContent(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
    }
}
