/*
 * Binds the home screen layout into a caller-supplied container and keeps typed references to its
 * drawer, drawer content, title and pager views. inflate attaches the layout straight to the given
 * parent and then binds against that parent, so the parent itself becomes the root that getRoot
 * returns. bind searches that subtree for four required IDs and throws on the first one it cannot
 * find.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.title.HomeTitleView;

public final class HomeActivityLayoutBinding implements ViewBinding {

  /**
   * Kept as a plain View because the root is whatever container the caller passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout homeDrawerContent;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final HomeTitleView homeTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeActivityLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout homeDrawerContent, @NonNull DrawerLayout drawerLayout,
      @NonNull HomeTitleView homeTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeDrawerContent = homeDrawerContent;
    this.drawerLayout = drawerLayout;
    this.homeTitle = homeTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because both the attach and the following bind depend on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form adds the inflated views to parent. Its return value is unused because
    // bind searches parent itself.
    inflater.inflate(R.layout.hh_home_activity_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeActivityLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.home_drawer_content;
      FrameLayout homeDrawerContent = rootView.findViewById(id);
      if (homeDrawerContent == null) {
        break missingId;
      }

      id = R.id.home_drawer_layout_view;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.home_title;
      HomeTitleView homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type is accepted as the root.
      return new HomeActivityLayoutBinding(rootView, homeDrawerContent, drawerLayout, homeTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
