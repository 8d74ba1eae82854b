/*
 * Binds a layout with two blocks. The destination block is a SettingBox plus title and description
 * text views, and the level block is a RecyclerView plus its own title and description. inflate
 * creates the tree and calls bind, which resolves all six children in a fixed order and wraps them
 * with the LinearLayout root. A binding is built only when every child exists, so callers can use
 * the public fields without null checks.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.business.core.modesettings.view.widgets.SettingBox;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OnWayBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final SettingBox destContent;

  public final KfTextView destDescription;

  public final KfTextView destTitle;

  public final KfTextView onWayLevelDescView;

  public final RecyclerView onWayLevelRecycler;

  public final KfTextView onWayLevelTitleView;

  private OnWayBinding(LinearLayout rootLayout, SettingBox destContent,
      KfTextView destDescription, KfTextView destTitle,
      KfTextView onWayLevelDescView, RecyclerView onWayLevelRecycler,
      KfTextView onWayLevelTitleView) {
    this.rootLayout = rootLayout;
    this.destContent = destContent;
    this.destDescription = destDescription;
    this.destTitle = destTitle;
    this.onWayLevelDescView = onWayLevelDescView;
    this.onWayLevelRecycler = onWayLevelRecycler;
    this.onWayLevelTitleView = onWayLevelTitleView;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static OnWayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OnWayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView afterward instead of by the inflater. When attachToParent is
    // false, parent may be null and the root comes back detached.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_on_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run in a fixed order and the block breaks at the first null, so only one
   * missing id is ever reported. For example, if destTitleTv and onWayLevelRV were both absent,
   * the message would name destTitleTv.
   */
  public static OnWayBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    missingId: {
      id = R.id.destContentTv;
      SettingBox destContent = rootView.findViewById(id);
      if (destContent == null) {
        break missingId;
      }

      id = R.id.destDescriptionTv;
      KfTextView destDescription = rootView.findViewById(id);
      if (destDescription == null) {
        break missingId;
      }

      id = R.id.destTitleTv;
      KfTextView destTitle = rootView.findViewById(id);
      if (destTitle == null) {
        break missingId;
      }

      id = R.id.onWayLevelDescTv;
      KfTextView onWayLevelDescView = rootView.findViewById(id);
      if (onWayLevelDescView == null) {
        break missingId;
      }

      id = R.id.onWayLevelRV;
      RecyclerView onWayLevelRecycler = rootView.findViewById(id);
      if (onWayLevelRecycler == null) {
        break missingId;
      }

      id = R.id.onWayLevelTitleTv;
      KfTextView onWayLevelTitleView = rootView.findViewById(id);
      if (onWayLevelTitleView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new OnWayBinding((LinearLayout) rootView, destContent, destDescription, destTitle,
          onWayLevelDescView, onWayLevelRecycler, onWayLevelTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
