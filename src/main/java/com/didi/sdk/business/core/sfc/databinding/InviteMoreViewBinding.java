/*
 * Binds the invite-more view of the pre-trip detail screen: a RelativeLayout root with a button,
 * an icon and a text label, all required. inflate builds the tree and delegates to bind. bind
 * checks the three ids in order and either returns a complete binding or throws naming the first
 * absent id.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class InviteMoreViewBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final KfTextView inviteMoreBtn;

  public final NetImageView inviteMoreIcon;

  public final KfTextView inviteMoreText;

  private InviteMoreViewBinding(RelativeLayout rootLayout,
      KfTextView inviteMoreBtn, NetImageView inviteMoreIcon,
      KfTextView inviteMoreText) {
    this.rootLayout = rootLayout;
    this.inviteMoreBtn = inviteMoreBtn;
    this.inviteMoreIcon = inviteMoreIcon;
    this.inviteMoreText = inviteMoreText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static InviteMoreViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InviteMoreViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A parent, if given, only supplies layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.hh_sfc_travel_before_detail_invite_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InviteMoreViewBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first, then the icon, then the text. That order decides which id is
      // reported when several are missing.
      id = R.id.travel_before_detail_invite_more_btn;
      KfTextView inviteMoreBtn = rootView.findViewById(id);
      if (inviteMoreBtn == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_invite_more_icon;
      NetImageView inviteMoreIcon = rootView.findViewById(id);
      if (inviteMoreIcon == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_invite_more_text;
      KfTextView inviteMoreText = rootView.findViewById(id);
      if (inviteMoreText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws ClassCastException instead
      // of the missing-view NullPointerException.
      return new InviteMoreViewBinding((RelativeLayout) rootView, inviteMoreBtn, inviteMoreIcon,
          inviteMoreText);
    }
    // Translates the numeric id into its resource name for the message. An id unknown to the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
