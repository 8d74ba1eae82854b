/*
 * Wraps the multi-business page layout, a ConstraintLayout root containing one ViewPager2, so
 * callers get the pager as a typed field. inflate inflates the layout unattached, optionally adds
 * it to the parent, and passes the root to bind.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.sdk.business.core.home.R;

public final class MultiBizPageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found through the id viewpager, which is spelled without the separator the field name
     * implies.
     */
    public final ViewPager2 viewPager;

    private MultiBizPageBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static MultiBizPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MultiBizPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_fragment_multi_biz_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one required child there is no labeled block: the single lookup either succeeds or
     * throws a NullPointerException carrying that id's resource name, before the root is ever
     * cast.
     */
    public static MultiBizPageBinding bind(View rootView) {
        int id = R.id.viewpager;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MultiBizPageBinding((ConstraintLayout) rootView, viewPager);
    }
}
