/*
 * Gives typed access to the hh_home_activity_order_boom layout: an app bar with a collapsing
 * toolbar, a tab strip and ViewPager2, a button row with its text, and an included chart section
 * exposed as its own OrderBoomChartBinding. inflate creates the layout detached, adds it to parent
 * on request, and passes it to bind. bind checks the seven child IDs in a fixed order and either
 * constructs the binding with a LinearLayout root or throws, naming the first ID it could not
 * find.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.sdk.business.core.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the {@code hh_home_activity_order_boom} layout.
 */
public final class OrderBoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding rather than a view, built from the view with ID layout_chart.
   */
  @NonNull
  public final OrderBoomChartBinding layoutChart;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ViewPager2 viewPager;

  private OrderBoomBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull OrderBoomChartBinding layoutChart,
      @NonNull LinearLayout llBtn, @NonNull TabLayout tabLayout, @NonNull TextView tvBtn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutChart = layoutChart;
    this.llBtn = llBtn;
    this.tabLayout = tabLayout;
    this.tvBtn = tvBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached, so getRoot() must be added to a container before it can be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.hh_home_activity_order_boom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is appbar while the field is appBarLayout. The field name and the ID also
      // differ for viewpager.
      id = R.id.appbar;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_chart;
      // Looked up as a plain View, since it is only handed on to the nested binding.
      View layoutChart = rootView.findViewById(id);
      if (layoutChart == null) {
        break missingId;
      }
      // The nested bind runs before ll_btn and the later IDs are checked, so anything it throws
      // propagates first.
      OrderBoomChartBinding binding_layoutChart = OrderBoomChartBinding.bind(layoutChart);

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout. Otherwise a ClassCastException is
      // thrown after all lookups have succeeded.
      return new OrderBoomBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          binding_layoutChart, llBtn, tabLayout, tvBtn, viewPager);
    }
    // Example: with every view present except tabLayout, the break leaves id at R.id.tabLayout and
    // the message ends in id/tabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
