/*
 * Binds the start-off button layout, whose FrameLayout root contains a Lottie animation view, a
 * HomeStartOffAnimView, a LinearLayout and two text views. An inflate overload creates the tree
 * and passes its root to bind. bind fetches the five children by ID in a fixed order and
 * constructs an instance only if every one is found. Otherwise it throws a NullPointerException
 * naming the first missing ID, and a root of any other type fails the FrameLayout cast.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeStartOffAnimView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class StartOffBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * This field holds the Lottie library's animation view. The view carrying home_lottie_view
     * must be that class or a subclass, because the assignment in bind casts to it.
     */
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final HomeStartOffAnimView startOffAnimView;
    /**
     * This field is typed as LinearLayout, so whatever has the home_start_off_btn ID in the layout
     * must be a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout startOffBtn;
    @NonNull
    public final KfTextView subTxtView;
    @NonNull
    public final KfTextView txtView;

    private StartOffBtnBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView lottieView,
            @NonNull HomeStartOffAnimView startOffAnimView,
            @NonNull LinearLayout startOffBtn,
            @NonNull KfTextView subTxtView,
            @NonNull KfTextView txtView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.startOffAnimView = startOffAnimView;
        this.startOffBtn = startOffBtn;
        this.subTxtView = subTxtView;
        this.txtView = txtView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView();
    }

    @NonNull
    public FrameLayout rootView() {
        return rootView;
    }

    @NonNull
    public static StartOffBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartOffBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate is false, so the returned root is the layout's own
        // root and is not yet in the parent. If attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.hh_home_layout_start_off_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartOffBtnBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each findViewById, so when a lookup returns null and breaks out, id
        // names that view. If several are missing, the earliest in this order (home_lottie_view
        // first) is reported.
        missingId: {
            id = R.id.home_lottie_view;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.home_start_off_anim_view;
            // This is a custom view type, so the implicit cast from findViewById fails with
            // ClassCastException if the inflated view under this ID is a different class.
            HomeStartOffAnimView startOffAnimView = rootView.findViewById(id);
            if (startOffAnimView == null) {
                break missingId;
            }

            id = R.id.home_start_off_btn;
            LinearLayout startOffBtn = rootView.findViewById(id);
            if (startOffBtn == null) {
                break missingId;
            }

            id = R.id.home_start_off_btn_sub_txt;
            KfTextView subTxtView = rootView.findViewById(id);
            if (subTxtView == null) {
                break missingId;
            }

            id = R.id.home_start_off_btn_txt;
            KfTextView txtView = rootView.findViewById(id);
            if (txtView == null) {
                break missingId;
            }

            // This is reached only after all five lookups are non-null. The root must be a
            // FrameLayout or this cast throws.
            return new StartOffBtnBinding((FrameLayout) rootView, lottieView, startOffAnimView,
                    startOffBtn, subTxtView, txtView);
        }
        // getResourceName expands the saved ID into its package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
