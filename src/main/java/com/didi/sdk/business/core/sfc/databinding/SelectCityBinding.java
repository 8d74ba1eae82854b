/*
 * Wraps the city-selection screen. inflate builds the layout tree and may attach it, then bind
 * resolves eight children by ID, including a sticky header that is wrapped in a nested
 * CityHeaderViewBinding. Lookups run in a fixed order inside a labelled block, and the first
 * missing view breaks out to a single throw that names its resource. As a result, every view
 * passed to the constructor is non-null.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.indexbar.SideIndexBar;
import com.didi.sdk.tools.widgets.recyclerview.stickyitemdecoration.StickyHeadContainer;

public final class SelectCityBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final ImageView backButton;

    public final TextView cancelButton;

    public final RecyclerView cityList;

    public final EditText searchInput;

    /**
     * Nested binding over the view found at layout_sticky_header.
     */
    public final CityHeaderViewBinding stickyHeader;

    public final StickyHeadContainer stickyHeaderContainer;

    public final View statusBar;

    public final SideIndexBar indexBar;

    /**
     * Parameters follow the lookup order in bind rather than field order, so the constructor call
     * at the end of bind must list its arguments in this same sequence.
     */
    private SelectCityBinding(LinearLayout rootView, EditText searchInput,
        ImageView backButton, CityHeaderViewBinding stickyHeader, RecyclerView cityList,
        StickyHeadContainer stickyHeaderContainer, SideIndexBar indexBar,
        TextView cancelButton, View statusBar) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.stickyHeader = stickyHeader;
        this.cityList = cityList;
        this.stickyHeaderContainer = stickyHeaderContainer;
        this.indexBar = indexBar;
        this.cancelButton = cancelButton;
        this.statusBar = statusBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectCityBinding inflate(LayoutInflater inflater) {
        // A null parent means the root keeps no parent-derived layout parameters and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static SelectCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_activity_select_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When several views are missing, only the first in lookup order is reported: a layout lacking
     * both et_search and iv_back names et_search.
     */
    public static SelectCityBinding bind(View rootView) {
        // Each lookup stores its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.layout_sticky_header;
            View stickyHeader = rootView.findViewById(id);
            if (stickyHeader == null) {
                break missingId;
            }
            // Bound right after the null check, so any exception from the nested bind propagates
            // before rv_city_list and the later IDs are looked up.
            CityHeaderViewBinding binding_stickyHeader = CityHeaderViewBinding.bind(stickyHeader);

            id = R.id.rv_city_list;
            RecyclerView cityList = rootView.findViewById(id);
            if (cityList == null) {
                break missingId;
            }

            id = R.id.shc_sticky_header_container;
            StickyHeadContainer stickyHeaderContainer = rootView.findViewById(id);
            if (stickyHeaderContainer == null) {
                break missingId;
            }

            id = R.id.sib_indexbar;
            SideIndexBar indexBar = rootView.findViewById(id);
            if (indexBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel_btn;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.v_statusbar;
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all lookups succeed, so a wrong root type
            // shows up as ClassCastException rather than as a missing-ID message.
            return new SelectCityBinding((LinearLayout) rootView, searchInput, backButton,
                binding_stickyHeader, cityList, stickyHeaderContainer, indexBar, cancelButton,
                statusBar);
        }
        // getResourceName gives the full package:type/entry name of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
