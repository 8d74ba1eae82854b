/*
 * Gives typed access to five HomeJinGangItemView children and a plain View named line that this
 * layout adds to a caller's container. inflate attaches the layout into the given parent and hands
 * the parent to bind, so getRoot returns that parent. bind looks up all six views in a fixed order
 * and stops at the first one missing, reporting that view's resource name in a
 * NullPointerException. No binding is built unless all six views are found.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangItemView;

import java.util.Objects;

public final class JinGangListBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final HomeJinGangItemView item1;

  @NonNull
  public final HomeJinGangItemView item2;

  @NonNull
  public final HomeJinGangItemView item3;

  @NonNull
  public final HomeJinGangItemView item4;

  @NonNull
  public final HomeJinGangItemView item5;

  @NonNull
  public final View line;

  private JinGangListBinding(@NonNull View root, @NonNull HomeJinGangItemView item1,
      @NonNull HomeJinGangItemView item2, @NonNull HomeJinGangItemView item3,
      @NonNull HomeJinGangItemView item4, @NonNull HomeJinGangItemView item5,
      @NonNull View line) {
    this.root = root;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static JinGangListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming it, before anything is inflated, because the
    // views can only be attached to an existing container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.hh_home_layout_jingang_list, parent);
    return bind(parent);
  }

  @NonNull
  public static JinGangListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // findViewById searches the whole subtree under rootView, so when rootView is a shared parent,
    // a view with the same id anywhere else under it also matches.
    missingId: {
      id = R.id.jin_gang_item_view1;
      HomeJinGangItemView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.jin_gang_item_view2;
      HomeJinGangItemView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.jin_gang_item_view3;
      HomeJinGangItemView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.jin_gang_item_view4;
      HomeJinGangItemView item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.jin_gang_item_view5;
      HomeJinGangItemView item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new JinGangListBinding(rootView, item1, item2, item3, item4, item5, line);
    }
    // getResourceName turns the numeric id held at the break into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
