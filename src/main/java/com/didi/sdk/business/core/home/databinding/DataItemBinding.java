/*
 * Wraps one inflated data-item layout, whose root is a LinearLayout, and holds direct references
 * to its child views so callers skip repeated lookups. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the result to bind. bind resolves every required child
 * by ID and fails fast with the name of the first one it cannot find. All fields are set once in
 * the private constructor, and dataItemRoot refers to the same object as the root view.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * 首页数据项布局（hh_home_layout_data_item）的视图绑定
 */
public final class DataItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by both getRoot and the typed getRootView.
     */
    private final LinearLayout rootView;

    public final NetImageView dataAbnormalTagIcon;

    /**
     * Same instance as rootView, because bind passes the root for both constructor parameters.
     */
    public final LinearLayout dataItemRoot;

    public final KfTextView dataNumber;

    public final KfTextView dataSubTitle;

    public final LinearLayout dataSubTitleView;

    public final RelativeLayout dataTitleView;

    public final KfTextView dataUnit;

    public final AutoFitNetImageView icGuideArrow;

    /**
     * Satisfies ViewBinding by delegating to the typed getter, so both methods return the same
     * root.
     */
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    private DataItemBinding(LinearLayout rootView, NetImageView dataAbnormalTagIcon, LinearLayout dataItemRoot, KfTextView dataNumber, KfTextView dataSubTitle, LinearLayout dataSubTitleView, RelativeLayout dataTitleView, KfTextView dataUnit, AutoFitNetImageView icGuideArrow) {
        this.rootView = rootView;
        this.dataAbnormalTagIcon = dataAbnormalTagIcon;
        this.dataItemRoot = dataItemRoot;
        this.dataNumber = dataNumber;
        this.dataSubTitle = dataSubTitle;
        this.dataSubTitleView = dataSubTitleView;
        this.dataTitleView = dataTitleView;
        this.dataUnit = dataUnit;
        this.icGuideArrow = icGuideArrow;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    public static DataItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws.
     * Passing the parent with attachToRoot false still lets the inflater build layout params from
     * it, and the add is done here afterwards.
     */
    public static DataItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_home_layout_data_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Each lookup first stores its ID in id, so when a check fails id still names the missing
     * view. For example, if data_sub_title is absent, the lookups stop there and the message
     * reports data_sub_title's resource name.
     */
    public static DataItemBinding bind(View view) {
        String resourceName;
        int id = R.id.data_abnormal_tag_icon;
        NetImageView dataAbnormalTagIcon = view.findViewById(id);
        if (dataAbnormalTagIcon != null) {
            // The passed view itself is the item root, and a view that is not a LinearLayout makes
            // this cast throw ClassCastException.
            LinearLayout dataItemRoot = (LinearLayout) view;
            id = R.id.data_number;
            KfTextView dataNumber = view.findViewById(id);
            if (dataNumber != null) {
                id = R.id.data_sub_title;
                KfTextView dataSubTitle = view.findViewById(id);
                if (dataSubTitle != null) {
                    id = R.id.data_sub_title_view;
                    LinearLayout dataSubTitleView = view.findViewById(id);
                    if (dataSubTitleView != null) {
                        id = R.id.data_title_view;
                        RelativeLayout dataTitleView = view.findViewById(id);
                        if (dataTitleView != null) {
                            id = R.id.data_unit;
                            KfTextView dataUnit = view.findViewById(id);
                            if (dataUnit != null) {
                                id = R.id.ic_guide_arrow;
                                AutoFitNetImageView icGuideArrow = view.findViewById(id);
                                if (icGuideArrow != null) {
                                    return new DataItemBinding(dataItemRoot, dataAbnormalTagIcon, dataItemRoot, dataNumber, dataSubTitle, dataSubTitleView, dataTitleView, dataUnit, icGuideArrow);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; turns the ID held in id into its
        // package:type/entry name for the error message.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
