/*
 * Binds the mode-setting switch row: a LinearLayout root holding a title container, a
 * KfToggleView, a tag text, a description text, a recommend NetImageView, a title
 * AppCompatImageView, a title text and a divider. inflate builds the tree and bind resolves all
 * eight children in a fixed order, returning a holder of final references or throwing for the
 * first absent ID. Every row built this way carries all eight views.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.KfToggleView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ModeSettingSwitchItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout titleContainer;
    public final KfToggleView switchView;
    public final KfTextView tagTv;
    public final KfTextView descText;
    public final NetImageView recommendImage;
    public final AppCompatImageView titleImage;
    public final KfTextView titleText;
    /**
     * Typed as plain View because v_divider is looked up without a cast; only its presence is
     * checked.
     */
    public final View divider;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Parameters match the order bind finds them; the three KfTextView arguments (tag,
     * description, title) are not adjacent, but swapping any two would still compile and cross the
     * texts.
     */
    private ModeSettingSwitchItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2,
        KfToggleView kfToggleView, KfTextView kfTextView,
        KfTextView kfTextView2, NetImageView netImageView,
        AppCompatImageView appCompatImageView, KfTextView kfTextView3, View view) {
        this.rootView = linearLayout;
        this.titleContainer = linearLayout2;
        this.switchView = kfToggleView;
        this.tagTv = kfTextView;
        this.descText = kfTextView2;
        this.recommendImage = netImageView;
        this.titleImage = appCompatImageView;
        this.titleText = kfTextView3;
        this.divider = view;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * With a null parent and z false, the root gets no parent layout params and is not attached.
     */
    public static ModeSettingSwitchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ModeSettingSwitchItemBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // The parent is used only for layout params here; addView runs only when z is true, and
        // then viewGroup must not be null.
        View inflate =
            layoutInflater.inflate(R.layout.hh_modesettings_layout_switch_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ModeSettingSwitchItemBinding bind(View view) {
        // Lookup order is title container, toggle, tag text, description, recommend image, title
        // image, title text, divider; e.g. if the first three exist but
        // mode_setting_switch_desc_tv does not, i holds that ID when the exception is built.
        int i = R.id.ll_title_container;
        LinearLayout linearLayout =
            view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.mode_setting_switch;
            KfToggleView kfToggleView =
                view.findViewById(i);
            if (kfToggleView != null) {
                i = R.id.mode_setting_switch_btn_tag_tv;
                KfTextView kfTextView =
                    view.findViewById(i);
                if (kfTextView != null) {
                    i = R.id.mode_setting_switch_desc_tv;
                    KfTextView kfTextView2 =
                        view.findViewById(i);
                    if (kfTextView2 != null) {
                        i = R.id.mode_setting_switch_recommend_iv;
                        NetImageView netImageView =
                            view.findViewById(i);
                        if (netImageView != null) {
                            i = R.id.mode_setting_switch_title_iv;
                            // The assignment casts the found view, so a view under
                            // mode_setting_switch_title_iv that is not an AppCompatImageView
                            // throws ClassCastException instead of the missing-view exception.
                            AppCompatImageView appCompatImageView =
                                view.findViewById(i);
                            if (appCompatImageView != null) {
                                i = R.id.mode_setting_switch_title_tv;
                                KfTextView kfTextView3 =
                                    view.findViewById(i);
                                if (kfTextView3 != null) {
                                    i = R.id.v_divider;
                                    View findViewById = view.findViewById(i);
                                    if (findViewById != null) {
                                        // The root must be a LinearLayout or this cast throws
                                        // ClassCastException.
                                        return new ModeSettingSwitchItemBinding((LinearLayout) view,
                                            linearLayout, kfToggleView, kfTextView, kfTextView2,
                                            netImageView, appCompatImageView, kfTextView3,
                                            findViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names the resource for i, the child that
        // was being looked up when the chain stopped.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
