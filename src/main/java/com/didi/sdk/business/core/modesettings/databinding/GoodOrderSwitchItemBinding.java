/*
 * Binds the good-order switch row: a RelativeLayout root holding a KfToggleView, a title
 * container, a title text, tag and description icons, and a description text. Both inflate
 * overloads end in bind, which looks up the six children one after another and builds the holder
 * only when every lookup succeeds. Any missing child aborts with a NullPointerException naming
 * that child's ID.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.KfToggleView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class GoodOrderSwitchItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final KfToggleView switchView;
    public final NetImageView descIcon;
    public final KfTextView descText;
    public final NetImageView tagIcon;
    public final LinearLayout titleContainer;
    public final KfTextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Two NetImageView and two KfTextView parameters sit side by side in the order bind finds them
     * (description icon before tag icon, title before description), so reordering would compile
     * but cross the fields.
     */
    private GoodOrderSwitchItemBinding(RelativeLayout relativeLayout, KfToggleView kfToggleView,
        NetImageView netImageView,
        NetImageView netImageView2, LinearLayout linearLayout,
        KfTextView kfTextView, KfTextView kfTextView2) {
        this.rootView = relativeLayout;
        this.switchView = kfToggleView;
        this.descIcon = netImageView;
        this.tagIcon = netImageView2;
        this.titleContainer = linearLayout;
        this.titleText = kfTextView;
        this.descText = kfTextView2;
    }

    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static GoodOrderSwitchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GoodOrderSwitchItemBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params while attaching stays off; addView runs only when z is
        // true, and then viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.hh_modesettings_layout_good_order_switch_item,
            viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GoodOrderSwitchItemBinding bind(View view) {
        // Lookup order is toggle, description icon, tag icon, title container, title text,
        // description text; e.g. a missing tag icon reports good_order_switch_tag_icon even though
        // the toggle and description icon were found.
        int i = R.id.good_order_switch;
        KfToggleView kfToggleView =
            view.findViewById(i);
        if (kfToggleView != null) {
            i = R.id.good_order_switch_desc_icon;
            NetImageView netImageView =
                view.findViewById(i);
            if (netImageView != null) {
                i = R.id.good_order_switch_tag_icon;
                NetImageView netImageView2 =
                    view.findViewById(i);
                if (netImageView2 != null) {
                    i = R.id.good_order_switch_title_container;
                    LinearLayout linearLayout =
                        view.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.good_order_switch_title_tv;
                        KfTextView kfTextView =
                            view.findViewById(i);
                        if (kfTextView != null) {
                            // The description text uses mode_setting_switch_desc_tv, the same ID
                            // as in ModeSettingSwitchItemBinding; the lookup is scoped to the view
                            // passed in, so it resolves only inside this row's tree.
                            i = R.id.mode_setting_switch_desc_tv;
                            KfTextView kfTextView2 =
                                view.findViewById(i);
                            if (kfTextView2 != null) {
                                // The root must be a RelativeLayout or this cast throws
                                // ClassCastException.
                                return new GoodOrderSwitchItemBinding((RelativeLayout) view, kfToggleView,
                                    netImageView, netImageView2, linearLayout, kfTextView,
                                    kfTextView2);
                            }
                        }
                    }
                }
            }
        }
        // i is never left at an ID that was found, so the message always points to the failing
        // child.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
