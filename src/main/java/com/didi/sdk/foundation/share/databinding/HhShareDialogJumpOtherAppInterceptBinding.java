/*
 * Binds the title, channel icon, channel name and cancel button of a layout with a LinearLayout
 * root into one object. inflate creates the layout and passes its root to bind. bind can also take
 * a root inflated elsewhere. Both paths end in the same lookup, which throws as soon as one id is
 * absent.
 */
package com.didi.sdk.foundation.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.share.R;

public final class HhShareDialogJumpOtherAppInterceptBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancelButton;

  public final ImageView channelIcon;

  public final TextView channelName;

  public final TextView title;

  private HhShareDialogJumpOtherAppInterceptBinding(LinearLayout rootView,
      TextView cancelButton, ImageView channelIcon,
      TextView channelName, TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HhShareDialogJumpOtherAppInterceptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HhShareDialogJumpOtherAppInterceptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so the root gets matching layout params, while
    // attachToParent alone decides whether addView joins it to parent. parent must be non-null
    // when that flag is true.
    View root = inflater.inflate(R.layout.hh_share_dialog_jump_other_app_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HhShareDialogJumpOtherAppInterceptBinding bind(View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.jump_intercept_cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.jump_intercept_channel_icon;
      ImageView channelIcon = rootView.findViewById(id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.jump_intercept_channel_name;
      TextView channelName = rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.jump_intercept_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root that is not a LinearLayout could raise ClassCastException.
      return new HhShareDialogJumpOtherAppInterceptBinding((LinearLayout) rootView, cancelButton, channelIcon,
          channelName, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
