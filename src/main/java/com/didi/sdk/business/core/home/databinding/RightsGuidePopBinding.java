/*
 * Binds the four required children of the rights guide popup layout, whose root is a
 * ConstraintLayout, to typed fields. The inflate overloads create the layout and hand its root to
 * bind; bind can also be called on a root that was inflated elsewhere. Each child is looked up by
 * id in order, and the first missing one aborts construction with a NullPointerException naming
 * that id, so any instance returned has all fields set.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 首页权益引导弹窗的视图绑定
 */
public final class RightsGuidePopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AutoFitNetImageView arrowIcon;

    @NonNull
    public final NetImageView flashIcon;

    @NonNull
    public final LinearLayout titleParent;

    @NonNull
    public final KfTextView titleText;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private RightsGuidePopBinding(@NonNull ConstraintLayout rootView,
            @NonNull AutoFitNetImageView arrowIcon, @NonNull NetImageView flashIcon,
            @NonNull LinearLayout titleParent, @NonNull KfTextView titleText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.flashIcon = flashIcon;
        this.titleParent = titleParent;
        this.titleText = titleText;
    }

    /**
     * Delegates to getRootView so both accessors return the same ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Gives the root typed as ConstraintLayout, letting callers apply constraint-specific changes
     * without a cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static RightsGuidePopBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach; the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightsGuidePopBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params but attachToRoot stays false, so the inflater
        // returns the popup root itself, which bind needs; attaching, if requested, happens on the
        // next lines.
        View root = inflater.inflate(R.layout.hh_main_layout_home_rights_guide_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RightsGuidePopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of this block with id still holding the missing view's id,
        // which the code after the block turns into an error message.
        missingId: {
            id = R.id.pop_rights_arrow_iv;
            AutoFitNetImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.pop_rights_flash_iv;
            NetImageView flashIcon = rootView.findViewById(id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.pop_rights_title_parent_view;
            LinearLayout titleParent = rootView.findViewById(id);
            if (titleParent == null) {
                break missingId;
            }

            id = R.id.pop_rights_title_tv;
            KfTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException even when all four children were found.
            return new RightsGuidePopBinding((ConstraintLayout) rootView, arrowIcon, flashIcon,
                    titleParent, titleText);
        }
        // getResourceName gives the full package:id/entry name, so the message identifies the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
