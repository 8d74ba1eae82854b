/*
 * Gives typed access to the seven views of a key-info item layout under a FrameLayout root.
 * inflate creates the view tree, optionally adds it to a parent, and passes it to bind. bind looks
 * each view up by id in a fixed order. It either builds the binding with all seven or throws,
 * naming the first id it could not find.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class KeyInfoAreaItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final KfTextView info1;

  public final KfTextView info2;

  public final KfTextView info3;

  public final KfTextView info5;

  public final LinearLayout infoContainer;

  public final NetImageView infoIcon;

  public final LinearLayout infoLine1;

  private KeyInfoAreaItemBinding(FrameLayout rootView, KfTextView info1,
      KfTextView info2, KfTextView info3, KfTextView info5,
      LinearLayout infoContainer, NetImageView infoIcon,
      LinearLayout infoLine1) {
    this.rootView = rootView;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info5 = info5;
    this.infoContainer = infoContainer;
    this.infoIcon = infoIcon;
    this.infoLine1 = infoLine1;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from, so
   * they are dropped until the view is added somewhere.
   */
  public static KeyInfoAreaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeyInfoAreaItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and bind gets the right view. Adding it by hand afterwards needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hh_broadorder_order_card_fragment_key_info_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeyInfoAreaItemBinding bind(View rootView) {
    // The id is kept outside the block so the error below can name the missing view.
    int id;
    // Each lookup stores its id before searching and leaves the block on the first null. For
    // example, if key_info_3 is absent, id still holds R.id.order_card_fragment_key_info_3 and the
    // constructor call is skipped.
    missingId: {
      id = R.id.order_card_fragment_key_info_1;
      KfTextView info1 = rootView.findViewById(id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_2;
      KfTextView info2 = rootView.findViewById(id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_3;
      KfTextView info3 = rootView.findViewById(id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_5;
      KfTextView info5 = rootView.findViewById(id);
      if (info5 == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_container;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_icon;
      NetImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.order_card_fragment_key_info_line_1;
      LinearLayout infoLine1 = rootView.findViewById(id);
      if (infoLine1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast fails if the layout root is not a
      // FrameLayout.
      return new KeyInfoAreaItemBinding((FrameLayout) rootView, info1, info2, info3, info5,
          infoContainer, infoIcon, infoLine1);
    }
    // getResourceName gives the full name, of the form package:id/entry, and the message then
    // includes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
