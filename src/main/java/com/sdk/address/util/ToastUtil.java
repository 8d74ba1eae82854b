/*
 * Shows a centered custom toast with an icon and a line of text. The toast is built once from the
 * poi_one_addrss_report_common_toast layout, and the toast and its views are kept in static fields
 * that every call reuses. show builds the toast on first use from the application context, then
 * sets the text, hides the sub-content line and applies the complete icon before showing it for
 * the short duration.
 */
package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

public class ToastUtil {

    /**
     * Each value selects one drawable in setIcon.
     */
    public static enum IconType {
        INFO,
        COMPLETE,
        ERROR;
    }

    private static View toastView;
    private static Toast toast;
    private static View rootView;
    private static ImageView iconView;
    private static TextView contentView;
    private static TextView subContentView;
    private static TextView messageView;
    private static TextView detailView;
    private static ImageView secondaryIconView;

    private static Toast fallbackToast;

    /**
     * Stores the icon, content and sub-content views in static fields, so show can update them on
     * later calls without inflating again.
     */
    private static void initToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        toastView = inflater.inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = (ImageView) toastView.findViewById(R.id.imgViewIcon);
        contentView = (TextView) toastView.findViewById(R.id.txtViewContent);
        subContentView = (TextView) toastView.findViewById(R.id.subContent);
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * A null type gives the info icon. Otherwise the type's name is compared with each constant's
     * toString, which matches for these constants, so each value picks its own drawable.
     */
    private static void setIcon(Context context, IconType iconType, ImageView targetView) {
        if (iconType == null) {
            targetView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.poi_one_address_toast_icon_info));
            return;
        }
        if (IconType.INFO.toString().equals(iconType.name())) {
            targetView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.poi_one_address_toast_icon_info));
        } else if (IconType.COMPLETE.toString().equals(iconType.name())) {
            targetView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.poi_one_address_toast_icon_complete));
        } else if (IconType.ERROR.toString().equals(iconType.name())) {
            targetView.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.poi_one_address_toast_icon_error));
        }
    }

    public static void show(Context context, String content) {
        // The toast and its views live in static fields, so building them from the application
        // context keeps the caller's activity out of them.
        Context applicationContext = context.getApplicationContext();
        if (toast == null) {
            initToast(applicationContext);
        }
        contentView.setText(content);
        // The sub-content line is hidden on every call, because show only sets the main text.
        subContentView.setVisibility(View.GONE);

        setIcon(applicationContext, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
