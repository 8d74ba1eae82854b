/*
 * Binds the home fragment layout: an app bar with a collapsing toolbar, a header list, a tab
 * layout, a pager, an empty-state scroll view and two included state layouts. inflate builds the
 * tree and defers to bind. bind looks up each required view in a fixed order and stops at the
 * first one that is missing, throwing with that view's resource name. The two included layouts are
 * wrapped in their own LayoutStateBinding, so that class's bind also checks their inner views. A
 * successful bind returns one holder with final fields that callers read directly.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.home.widget.SFCHomeTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHomeBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final CoordinatorLayout clContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Binding for the included location auth state layout, not a plain view; its children are
     * reached through this object.
     */
    public final LayoutStateBinding locationAuth;

    /**
     * Second LayoutStateBinding instance, for the page error include; it shares a type with
     * locationAuth but wraps a different subtree.
     */
    public final LayoutStateBinding pageError;

    public final NestedScrollView nsvEmpty;

    public final RecyclerView rvHeader;

    /**
     * Custom tab layout from this module's home widget package, looked up like any other view.
     */
    public final SFCHomeTabLayout sfcTabLayout;

    public final ViewPager2 viewpager;

    private FragmentHomeBinding(@NonNull FrameLayout rootView,
                                @NonNull AppBarLayout appBar,
                                @NonNull CoordinatorLayout clContainer,
                                @NonNull CollapsingToolbarLayout collapsingToolbar,
                                @NonNull LayoutStateBinding locationAuth,
                                @NonNull LayoutStateBinding pageError,
                                @NonNull NestedScrollView nsvEmpty,
                                @NonNull RecyclerView rvHeader,
                                @NonNull SFCHomeTabLayout sfcTabLayout,
                                @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clContainer = clContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.locationAuth = locationAuth;
        this.pageError = pageError;
        this.nsvEmpty = nsvEmpty;
        this.rvHeader = rvHeader;
        this.sfcTabLayout = sfcTabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // The checks run in this order, so the reported id is the first one missing: if appbar is
        // found but cl_container is not, the exception names cl_container even if later views are
        // missing too.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cl_container;
            CoordinatorLayout clContainer = rootView.findViewById(id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.layout_location_auth;
            // The include is fetched as a plain View first, so a missing include is reported here
            // by its own id rather than as an error inside LayoutStateBinding.
            View viewlocationAuth = rootView.findViewById(id);
            if (viewlocationAuth == null) {
                break missingId;
            }
            // Binding the include can itself throw if one of its inner views is missing, before
            // the remaining views of this layout are checked.
            LayoutStateBinding locationAuth = LayoutStateBinding.bind(viewlocationAuth);

            id = R.id.layout_page_error;
            View viewpageError = rootView.findViewById(id);
            if (viewpageError == null) {
                break missingId;
            }
            // Same two-step pattern as locationAuth: find the include root, then let
            // LayoutStateBinding check its children.
            LayoutStateBinding pageError = LayoutStateBinding.bind(viewpageError);

            id = R.id.nsv_empty;
            NestedScrollView nsvEmpty = rootView.findViewById(id);
            if (nsvEmpty == null) {
                break missingId;
            }

            id = R.id.rv_header;
            RecyclerView rvHeader = rootView.findViewById(id);
            if (rvHeader == null) {
                break missingId;
            }

            id = R.id.sfc_tabLayout;
            SFCHomeTabLayout sfcTabLayout = rootView.findViewById(id);
            if (sfcTabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only after every lookup above succeeded; the root must be a FrameLayout or
            // the cast throws.
            return new FragmentHomeBinding((FrameLayout) rootView, appBar, clContainer, collapsingToolbar,
                    locationAuth, pageError, nsvEmpty, rvHeader, sfcTabLayout, viewpager);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not known to the
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
