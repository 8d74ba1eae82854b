/*
 * Gives typed access to the privilege item layout, whose ConstraintLayout root holds a title
 * LinearLayout, an icon, a RecyclerView and two TextViews. Either inflate overload builds the view
 * tree and passes its own root to bind. bind casts that root first, then looks up five children in
 * a fixed order, and either builds the holder or throws a NullPointerException naming the first id
 * it could not find. The root is reachable both through getRoot and through the public root field.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 权益项 ViewBinding
 *
 * @see hh_home_layout_privilege_item.xml
 */
public final class PrivilegeItemBinding implements ViewBinding {
    
    /**
     * Same object as root; both refer to the layout's top ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    // 根布局
    @NonNull
    public final ConstraintLayout root;
    
    // 标题布局
    @NonNull
    public final LinearLayout titleLayout;
    
    // 标题图标
    @NonNull
    public final NetImageView titleIcon;
    
    // 权益列表
    @NonNull
    public final RecyclerView privilegeList;
    
    // 标题左标签
    @NonNull
    public final TextView titleLeftTag;
    
    // 标题右标签
    @NonNull
    public final TextView titleRightTag;
    
    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private PrivilegeItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout root,
                                  @NonNull LinearLayout titleLayout,
                                  @NonNull NetImageView titleIcon,
                                  @NonNull RecyclerView privilegeList,
                                  @NonNull TextView titleLeftTag,
                                  @NonNull TextView titleRightTag) {
        this.rootView = rootView;
        this.root = root;
        this.titleLayout = titleLayout;
        this.titleIcon = titleIcon;
        this.privilegeList = privilegeList;
        this.titleLeftTag = titleLeftTag;
        this.titleRightTag = titleRightTag;
    }
    
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers reach the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is detached and the caller must add
        // it to a container.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach is forced to false here; adding to parent is left to the explicit addView below.
        View root = inflater.inflate(R.layout.hh_home_layout_privilege_item, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            // A non-null parent during inflate still lets the root get layout params built from
            // its own layout attributes, so this addView keeps the item's declared size.
            parent.addView(root);
        }
        // bind receives the inflated root rather than parent, which is what lets its
        // ConstraintLayout cast succeed.
        return bind(root);
    }
    
    @NonNull
    public static PrivilegeItemBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw can read the id of the lookup that
        // failed.
        int id;
        // Every break below skips the constructor call and lands on the throw after the block.
        missingId: {
            // The cast throws ClassCastException, not the missing-view error, if rootView is not a
            // ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            
            // Lookups search rootView's subtree in the order ll_title, niv_title_icon,
            // rv_privilege_list, tv_title_left_tag, tv_title_right_tag. For example, if both the
            // icon and the list are missing, the search stops at the icon and only niv_title_icon
            // is reported.
            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            
            id = R.id.niv_title_icon;
            NetImageView titleIcon = rootView.findViewById(id);
            if (titleIcon == null) {
                break missingId;
            }
            
            // This class sets no adapter or layout manager on the list; the caller has to
            // configure it before items can show.
            id = R.id.rv_privilege_list;
            RecyclerView privilegeList = rootView.findViewById(id);
            if (privilegeList == null) {
                break missingId;
            }
            
            id = R.id.tv_title_left_tag;
            TextView titleLeftTag = rootView.findViewById(id);
            if (titleLeftTag == null) {
                break missingId;
            }
            
            id = R.id.tv_title_right_tag;
            TextView titleRightTag = rootView.findViewById(id);
            if (titleRightTag == null) {
                break missingId;
            }
            
            // The root is passed twice, filling both rootView and root.
            return new PrivilegeItemBinding(root, root, titleLayout, titleIcon, privilegeList,
                    titleLeftTag, titleRightTag);
        }
        // getResourceName turns the failing int id into its package:type/entry name, so the
        // message points at the layout id that is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
