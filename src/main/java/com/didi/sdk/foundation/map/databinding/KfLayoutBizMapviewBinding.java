/*
 * Wraps the kf_layout_biz_mapview layout, whose root is itself a MapRouterView, so bind does no
 * child lookup and only casts the root, storing it twice as rootView and as mapRouterView.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;

public final class KfLayoutBizMapviewBinding implements ViewBinding {
  private final MapRouterView rootView;

  public final MapRouterView mapRouterView;

  @Override
public View getRoot() {
    return getRootView();
    }

  private KfLayoutBizMapviewBinding(MapRouterView rootView, MapRouterView mapRouterView) {
    this.rootView = rootView;
    this.mapRouterView = mapRouterView;
  }

  public MapRouterView getRootView() {
    return rootView;
  }

  public static KfLayoutBizMapviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KfLayoutBizMapviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.kf_layout_biz_mapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KfLayoutBizMapviewBinding bind(View rootView) {
    // Casting null would succeed, so without this check a binding holding nulls would be returned
    // instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    MapRouterView mapRouterView = (MapRouterView) rootView;
    return new KfLayoutBizMapviewBinding((MapRouterView) rootView, mapRouterView);
  }
}
