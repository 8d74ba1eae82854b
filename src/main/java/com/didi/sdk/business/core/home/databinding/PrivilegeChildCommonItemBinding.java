/*
 * Holds typed references to the title, the left and right description text views, and the
 * ConstraintLayout barrier of the privilege child item layout. The inflate overloads build the
 * layout and pass its root to bind. bind resolves the four children in a fixed order, stops at the
 * first one missing, and otherwise builds the holder.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

public final class PrivilegeChildCommonItemBinding implements ViewBinding {
    /**
     * A ConstraintLayout helper that is looked up like any child, so bind fails if the layout
     * lacks it, just as it does for the text views.
     */
    public final Barrier barrier;
    private final ConstraintLayout rootView;
    public final TextView tvDescLeft;
    public final TextView tvDescRight;
    public final TextView tvTitle;

    private PrivilegeChildCommonItemBinding(ConstraintLayout rootView, Barrier barrier, TextView tvDescLeft, TextView tvDescRight, TextView tvTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.tvDescLeft = tvDescLeft;
        this.tvDescRight = tvDescRight;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static PrivilegeChildCommonItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivilegeChildCommonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only. When attachToParent is true it must be non-null,
        // since the root is then added to it by hand.
        View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivilegeChildCommonItemBinding bind(View rootView) {
        // Lookup order is barrier, left description, right description, title. id holds the
        // current one, so the first absent view in that order is the one reported.
        int id = R.id.barrier;
        Barrier barrier = rootView.findViewById(id);
        if (barrier != null) {
            id = R.id.tv_desc_left;
            TextView tvDescLeft = rootView.findViewById(id);
            if (tvDescLeft != null) {
                id = R.id.tv_desc_right;
                TextView tvDescRight = rootView.findViewById(id);
                if (tvDescRight != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        return new PrivilegeChildCommonItemBinding((ConstraintLayout) rootView, barrier, tvDescLeft, tvDescRight, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
