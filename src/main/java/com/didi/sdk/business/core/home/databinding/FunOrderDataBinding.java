/*
 * Gives typed access to the two LinearLayout children of the order-data layout. Either inflate
 * overload builds the view tree, adds it to a parent only when asked, then hands its root to bind.
 * bind looks up each child by id and either builds the holder or throws naming the absent id. All
 * fields are final and set once in the private constructor, so getRoot and the public fields
 * return the views found at bind time.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;

/**
 * 订单数据视图 ViewBinding
 *
 * @see hh_home_fun_order_data_view.xml
 */
public final class FunOrderDataBinding implements ViewBinding {
    
    /**
     * Held privately and returned by getRoot, which narrows ViewBinding's View return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;
    
    // 更多数据视图
    @NonNull
    public final LinearLayout funOrderDataMoreView;
    
    // 数据视图容器
    @NonNull
    public final LinearLayout funOrderDataView;
    
    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FunOrderDataBinding(@NonNull LinearLayout rootView,
                                 @NonNull LinearLayout funOrderDataMoreView,
                                 @NonNull LinearLayout funOrderDataView) {
        this.rootView = rootView;
        this.funOrderDataMoreView = funOrderDataMoreView;
        this.funOrderDataView = funOrderDataView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static FunOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static FunOrderDataBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached so bind always receives this layout's root.
        View root = inflater.inflate(R.layout.hh_home_fun_order_data_view, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * The more view is checked first, so if both are absent the error names
     * fun_order_data_more_view.
     */
    @NonNull
    public static FunOrderDataBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw below can read whichever id was assigned
        // last.
        int id;
        // Each break skips the return and lands on the throw.
        missingId: {
            id = R.id.fun_order_data_more_view;
            LinearLayout funOrderDataMoreView = rootView.findViewById(id);
            if (funOrderDataMoreView == null) {
                break missingId;
            }
            
            // Example: if fun_order_data_more_view is found but this lookup returns null, id still
            // holds R.id.fun_order_data_view when the block is left, so the message names this
            // view.
            id = R.id.fun_order_data_view;
            LinearLayout funOrderDataView = rootView.findViewById(id);
            if (funOrderDataView == null) {
                break missingId;
            }
            
            // rootView must be this layout's LinearLayout root, or the cast throws.
            return new FunOrderDataBinding((LinearLayout) rootView, funOrderDataMoreView, funOrderDataView);
        }
        // getResourceName turns the int id into its package:type/entry name, making the message
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
