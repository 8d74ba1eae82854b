/*
 * Binds R.layout.hh_setting_activity_entrance to a RelativeLayout root and ten KfTextView children
 * held in final fields. Callers either inflate, which builds the tree and delegates to bind, or
 * call bind on a tree they already have. bind resolves the ten ids in a fixed order, stops at the
 * first miss and throws with that id's resource name. Otherwise it returns a binding whose fields
 * are all non-null.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class EntranceBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final KfTextView entranceChannelidItem;

  public final KfTextView entranceH5BridgeTestNewDemo;

  public final KfTextView entranceH5BridgeTestOldDemo;

  public final KfTextView entranceH5OfflinePkgMgr;

  public final KfTextView entranceH5entranceItem;

  public final KfTextView entranceH5entranceNotitlebar;

  public final KfTextView entranceHotpatchItem;

  public final KfTextView entranceMockExceptionItem;

  public final KfTextView entrancePush;

  public final KfTextView entranceScanItem;

  /**
   * Interface view of the root; returns the same instance as getRootView.
   */
  @Override
  public View getRoot() {
    return getRootView();
  }

  private EntranceBinding(RelativeLayout rootView,
      KfTextView entranceChannelidItem, KfTextView entranceH5BridgeTestNewDemo,
      KfTextView entranceH5BridgeTestOldDemo, KfTextView entranceH5OfflinePkgMgr,
      KfTextView entranceH5entranceItem, KfTextView entranceH5entranceNotitlebar,
      KfTextView entranceHotpatchItem, KfTextView entranceMockExceptionItem,
      KfTextView entrancePush, KfTextView entranceScanItem) {
    this.rootView = rootView;
    this.entranceChannelidItem = entranceChannelidItem;
    this.entranceH5BridgeTestNewDemo = entranceH5BridgeTestNewDemo;
    this.entranceH5BridgeTestOldDemo = entranceH5BridgeTestOldDemo;
    this.entranceH5OfflinePkgMgr = entranceH5OfflinePkgMgr;
    this.entranceH5entranceItem = entranceH5entranceItem;
    this.entranceH5entranceNotitlebar = entranceH5entranceNotitlebar;
    this.entranceHotpatchItem = entranceHotpatchItem;
    this.entranceMockExceptionItem = entranceMockExceptionItem;
    this.entrancePush = entrancePush;
    this.entranceScanItem = entranceScanItem;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, leaving the caller to place the returned root.
   */
  public static EntranceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from adding the root itself, so parent only guides
   * layout parameters. The explicit addView happens only when attachToParent is true, and that
   * path needs a non-null parent.
   */
  public static EntranceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_setting_activity_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the ten ids; the root must also be a RelativeLayout, or the
   * cast at the end throws ClassCastException.
   */
  public static EntranceBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed check jump past the return straight to the error path,
    // with id still set to the failing lookup.
    missingId: {
      id = R.id.entrance_channelid_item;
      KfTextView entranceChannelidItem = rootView.findViewById(id);
      if (entranceChannelidItem == null) {
        break missingId;
      }

      // Lookups run in declaration order, so if entrance_h5_bridge_test_new_demo and
      // entrance_scan_item are both absent, only the first is reported; restoring it can expose
      // the second on the next run.
      id = R.id.entrance_h5_bridge_test_new_demo;
      KfTextView entranceH5BridgeTestNewDemo = rootView.findViewById(id);
      if (entranceH5BridgeTestNewDemo == null) {
        break missingId;
      }

      id = R.id.entrance_h5_bridge_test_old_demo;
      KfTextView entranceH5BridgeTestOldDemo = rootView.findViewById(id);
      if (entranceH5BridgeTestOldDemo == null) {
        break missingId;
      }

      id = R.id.entrance_h5_offline_pkg_mgr;
      KfTextView entranceH5OfflinePkgMgr = rootView.findViewById(id);
      if (entranceH5OfflinePkgMgr == null) {
        break missingId;
      }

      id = R.id.entrance_h5entrance_item;
      KfTextView entranceH5entranceItem = rootView.findViewById(id);
      if (entranceH5entranceItem == null) {
        break missingId;
      }

      id = R.id.entrance_h5entrance_notitlebar;
      KfTextView entranceH5entranceNotitlebar = rootView.findViewById(id);
      if (entranceH5entranceNotitlebar == null) {
        break missingId;
      }

      id = R.id.entrance_hotpatch_item;
      KfTextView entranceHotpatchItem = rootView.findViewById(id);
      if (entranceHotpatchItem == null) {
        break missingId;
      }

      id = R.id.entrance_mock_exception_item;
      KfTextView entranceMockExceptionItem = rootView.findViewById(id);
      if (entranceMockExceptionItem == null) {
        break missingId;
      }

      id = R.id.entrance_push;
      KfTextView entrancePush = rootView.findViewById(id);
      if (entrancePush == null) {
        break missingId;
      }

      id = R.id.entrance_scan_item;
      KfTextView entranceScanItem = rootView.findViewById(id);
      if (entranceScanItem == null) {
        break missingId;
      }

      // Only reachable after all ten checks pass, so every field is non-null.
      return new EntranceBinding((RelativeLayout) rootView, entranceChannelidItem,
          entranceH5BridgeTestNewDemo, entranceH5BridgeTestOldDemo, entranceH5OfflinePkgMgr,
          entranceH5entranceItem, entranceH5entranceNotitlebar, entranceHotpatchItem,
          entranceMockExceptionItem, entrancePush, entranceScanItem);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor inflate has to declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
