/*
 * Wraps the order bubble layout, a LinearLayout root with an arrow image, its LinearLayout
 * container and a message text, so callers can fill the bubble without repeated lookups. Inflate
 * builds the tree, optionally adds it to a parent, then delegates to bind, which resolves all
 * three views or throws.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 订单气泡弹窗 ViewBinding
 *
 * @see hh_home_layout_order_boom_bubble.xml
 */
public final class OrderBoomBubbleBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    // 下箭头
    @NonNull
    public final ImageView ivArrowDown;
    
    // 向下箭头容器
    @NonNull
    public final LinearLayout llArrowDown;
    
    // 消息文字
    @NonNull
    public final KfTextView tvMsg;
    
    private OrderBoomBubbleBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView ivArrowDown,
                                    @NonNull LinearLayout llArrowDown,
                                    @NonNull KfTextView tvMsg) {
        this.rootView = rootView;
        this.ivArrowDown = ivArrowDown;
        this.llArrowDown = llArrowDown;
        this.tvMsg = tvMsg;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent and no attach, so the root's own layout parameters from the layout
     * are dropped.
     */
    @NonNull
    public static OrderBoomBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static OrderBoomBubbleBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is always false here, so parent only supplies layout params. The add, if
        // requested, happens explicitly below and requires a non-null parent.
        View root = inflater.inflate(R.layout.hh_home_layout_order_boom_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static OrderBoomBubbleBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it still names the view that was not
        // found. If tv_msg is the one absent, both arrow lookups pass and the message names
        // tv_msg.
        int id;
        missingId: {
            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = rootView.findViewById(id);
            if (ivArrowDown == null) {
                break missingId;
            }
            
            id = R.id.ll_arrow_down;
            LinearLayout llArrowDown = rootView.findViewById(id);
            if (llArrowDown == null) {
                break missingId;
            }
            
            id = R.id.tv_msg;
            KfTextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }
            
            // The cast succeeds only when the view passed in is a LinearLayout. Binding any other
            // view type fails here with ClassCastException, even if all three children were found.
            return new OrderBoomBubbleBinding((LinearLayout) rootView, ivArrowDown, llArrowDown, tvMsg);
        }
        // Reached only through a break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
