/*
 * Wraps the multi-business tab item layout, a FrameLayout root holding one title TextView, so
 * callers can reach the title without repeated lookups.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/**
 * 多业务 Tab 项视图 ViewBinding
 *
 * @see hh_home_layout_multi_biz_tab_item_view.xml
 */
public final class MultiBizTabItemViewBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;
    
    // Tab 标题
    @NonNull
    public final TextView tabTitle;
    
    private MultiBizTabItemViewBinding(@NonNull FrameLayout rootView,
                                        @NonNull TextView tabTitle) {
        this.rootView = rootView;
        this.tabTitle = tabTitle;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Shortcut that inflates with no parent. The root is then not attached, and any layout
     * parameters declared on it in the layout are dropped.
     */
    @NonNull
    public static MultiBizTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MultiBizTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for root
        // from parent, while the add itself is left to the line below. If attachToParent is true
        // and parent is null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.hh_home_layout_multi_biz_tab_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static MultiBizTabItemViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvTabTitle;
        TextView tabTitle = rootView.findViewById(id);
        if (tabTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        
        // The cast assumes the view passed in is a FrameLayout. Any other view type throws
        // ClassCastException, but only after the title lookup has succeeded.
        return new MultiBizTabItemViewBinding((FrameLayout) rootView, tabTitle);
    }
}
