/*
 * Keeps typed references to the offline default card's start button, content text and title text.
 * Both inflate methods load the layout and delegate to bind, which only returns an instance when
 * all three children are found under the root. The root and fields never change after
 * construction.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OfflineDefaultCardBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final KfTextView btStartOff;

  public final KfTextView contentTv;

  public final KfTextView titleTv;

  private OfflineDefaultCardBinding(RelativeLayout rootLayout,
      KfTextView btStartOff,
      KfTextView contentTv, KfTextView titleTv) {
    this.rootLayout = rootLayout;
    this.btStartOff = btStartOff;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, as a View for the ViewBinding interface.
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  public static OfflineDefaultCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineDefaultCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater, so parent has to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hh_state_detection_item_offline_default_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfflineDefaultCardBinding bind(View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_start_off;
      KfTextView btStartOff = rootView.findViewById(id);
      if (btStartOff == null) {
        break missingId;
      }
      id = R.id.content_tv;
      KfTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even when
      // all three children exist.
      return new OfflineDefaultCardBinding((RelativeLayout) rootView, btStartOff, contentTv, titleTv);
    }
    // id holds whichever lookup broke out; if bt_start_off and content_tv are found, it is
    // title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
