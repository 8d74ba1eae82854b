/*
 * Binds the driver_sdk_titlebar_webactivity_left layout to typed fields: a LinearLayout root, the
 * RelativeLayout closeBtn with an image view and a KfTextView label, and a DefaultTitleLeftView.
 * Inflation routes through bind, which checks the four children in a fixed order and stops at the
 * first one that is missing. A returned binding therefore has every field non-null, each pointing
 * at a view found inside the root.
 */
package com.didi.sdk.foundation.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.titlebar.DefaultTitleLeftView;
import com.didi.sdk.foundation.hybrid.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the driver_sdk_titlebar_webactivity_left layout.
 */
public final class TitlebarWebactivityLeftBinding implements ViewBinding {

    private final @NonNull
    LinearLayout rootView;

    public final @NonNull
    RelativeLayout closeBtn;

    /**
     * Typed as plain View, so bind accepts whatever view class the layout uses for close_btn_img.
     */
    public final @NonNull
    View closeBtnImg;

    public final @NonNull
    KfTextView closeBtnTxt;

    public final @NonNull
    DefaultTitleLeftView titlebarLeftBack;

    /**
     * Returns the typed LinearLayout root widened to View, as ViewBinding requires.
     */
    @Override
    public @NonNull
    View getRoot() {
        return getRootView();
    }

    private TitlebarWebactivityLeftBinding(@NonNull LinearLayout rootView,
                                           @NonNull RelativeLayout closeBtn, @NonNull View closeBtnImg,
                                           @NonNull KfTextView closeBtnTxt,
                                           @NonNull DefaultTitleLeftView titlebarLeftBack) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.closeBtnImg = closeBtnImg;
        this.closeBtnTxt = closeBtnTxt;
        this.titlebarLeftBack = titlebarLeftBack;
    }

    public @NonNull
    LinearLayout getRootView() {
        return rootView;
    }

    public static @NonNull
    TitlebarWebactivityLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    TitlebarWebactivityLeftBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachToRoot is false so the explicit
        // addView below controls attachment.
        View root = inflater.inflate(R.layout.driver_sdk_titlebar_webactivity_left, parent, false);
        // Attaching calls addView on the parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    TitlebarWebactivityLeftBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order close_btn, close_btn_img, close_btn_txt, titlebar_left_back,
        // and a break leaves id at the first one that came back null. If the first two are found
        // and close_btn_txt is not, the exception names close_btn_txt and titlebar_left_back is
        // never looked up.
        missingId:
        {
            id = R.id.close_btn;
            RelativeLayout closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }
            id = R.id.close_btn_img;
            View closeBtnImg = rootView.findViewById(id);
            if (closeBtnImg == null) {
                break missingId;
            }
            id = R.id.close_btn_txt;
            KfTextView closeBtnTxt = rootView.findViewById(id);
            if (closeBtnTxt == null) {
                break missingId;
            }
            id = R.id.titlebar_left_back;
            DefaultTitleLeftView titlebarLeftBack = rootView.findViewById(id);
            if (titlebarLeftBack == null) {
                break missingId;
            }
            // The cast throws ClassCastException unless the bound root is a LinearLayout.
            return new TitlebarWebactivityLeftBinding((LinearLayout) rootView,
                    closeBtn, closeBtnImg, closeBtnTxt, titlebarLeftBack);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
