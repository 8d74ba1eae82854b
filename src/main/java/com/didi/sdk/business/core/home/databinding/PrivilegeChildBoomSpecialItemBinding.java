/*
 * Binds a privilege item layout, a LinearLayout root containing a ConstraintLayout, a second
 * LinearLayout, a NetImageView, a TagFlowLayout and two plain TextViews, into typed final fields.
 * The inflate overloads inflate the layout without attaching it, add it to the parent when asked,
 * and pass the root to bind. bind looks up the six children in a fixed order, and any single
 * missing one stops it. A partly built binding therefore never exists: callers get either a
 * binding with every field set or an exception.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

public final class PrivilegeChildBoomSpecialItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ConstraintLayout clExamplePic;

    public final LinearLayout llPrivilegeTip;

    public final NetImageView nivOrderCategoryIcon;

    public final TagFlowLayout tagsLayout;

    /**
     * Bound from tv_price_type_text, and tagsLayout above is bound from tfl_tags; neither field
     * name matches its id.
     */
    public final TextView priceTypeText;

    public final TextView tvTitle;

    private PrivilegeChildBoomSpecialItemBinding(LinearLayout rootView,
            ConstraintLayout clExamplePic, LinearLayout llPrivilegeTip,
            NetImageView nivOrderCategoryIcon, TagFlowLayout tagsLayout, TextView priceTypeText,
            TextView tvTitle) {
        this.rootView = rootView;
        this.clExamplePic = clExamplePic;
        this.llPrivilegeTip = llPrivilegeTip;
        this.nivOrderCategoryIcon = nivOrderCategoryIcon;
        this.tagsLayout = tagsLayout;
        this.priceTypeText = priceTypeText;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Leaves the view parentless and without parent-generated layout parameters, so the caller
     * must add it to a container itself.
     */
    public static PrivilegeChildBoomSpecialItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivilegeChildBoomSpecialItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_boom_special_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById searches the whole tree under rootView, not only its direct children, so a
     * required child may sit at any depth in the layout and still be found.
     */
    public static PrivilegeChildBoomSpecialItemBinding bind(View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.cl_example_pic;
            ConstraintLayout clExamplePic = rootView.findViewById(id);
            if (clExamplePic == null) {
                break missingId;
            }

            id = R.id.ll_privilege_tip;
            LinearLayout llPrivilegeTip = rootView.findViewById(id);
            if (llPrivilegeTip == null) {
                break missingId;
            }

            id = R.id.niv_order_category_icon;
            NetImageView nivOrderCategoryIcon = rootView.findViewById(id);
            if (nivOrderCategoryIcon == null) {
                break missingId;
            }

            id = R.id.tfl_tags;
            TagFlowLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.tv_price_type_text;
            TextView priceTypeText = rootView.findViewById(id);
            if (priceTypeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all six lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-view error.
            return new PrivilegeChildBoomSpecialItemBinding((LinearLayout) rootView,
                    clExamplePic, llPrivilegeTip, nivOrderCategoryIcon, tagsLayout, priceTypeText,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
