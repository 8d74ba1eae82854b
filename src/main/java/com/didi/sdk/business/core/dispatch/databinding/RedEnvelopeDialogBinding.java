/*
 * Holds typed references to the red envelope dialog's eight views: the button, card layout, two
 * network images, envelope layout and three texts. The inflate overloads create the tree from the
 * dialog layout and pass its root to bind. bind resolves every child by id in a fixed order and
 * either returns a filled instance or throws, naming the first missing id.
 */
package com.didi.sdk.business.core.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.dispatch.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class RedEnvelopeDialogBinding implements ViewBinding {
  /**
   * Root view of the dialog; bind casts the root to RelativeLayout, so the layout's top element
   * must be one.
   */
  private final RelativeLayout rootLayout;

  public final KfTextView envelopeButton;

  public final LinearLayout cardLayout;

  public final NetImageView closeIcon;

  public final NetImageView icon;

  /**
   * Same type as the root, but looked up separately by its own id, dispatch_red_envelope_layout.
   */
  public final RelativeLayout envelopeLayout;

  public final KfTextView moneyText;

  public final KfTextView subTitleText;

  public final KfTextView titleText;

  private RedEnvelopeDialogBinding(RelativeLayout rootLayout,
      KfTextView envelopeButton, LinearLayout cardLayout,
      NetImageView closeIcon, NetImageView icon,
      RelativeLayout envelopeLayout, KfTextView moneyText,
      KfTextView subTitleText, KfTextView titleText) {
    this.rootLayout = rootLayout;
    this.envelopeButton = envelopeButton;
    this.cardLayout = cardLayout;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.envelopeLayout = envelopeLayout;
    this.moneyText = moneyText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static RedEnvelopeDialogBinding inflate(LayoutInflater inflater) {
    // Convenience overload: with no parent, there are no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  public static RedEnvelopeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the return value is the dialog's root and not parent; the
    // addView below gives the same attachment when it is asked for.
    View root = inflater.inflate(R.layout.hh_dispatch_red_envelope_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedEnvelopeDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Eight lookups, each guarded the same way. For example, a layout missing only
    // dispatch_red_envelope_money passes the first five lookups and leaves id at that value when
    // the block is exited.
    missingId: {
      id = R.id.dispatch_red_envelope_btn;
      KfTextView envelopeButton = rootView.findViewById(id);
      if (envelopeButton == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_card_layout;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_close_icon;
      NetImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_icon;
      NetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_layout;
      RelativeLayout envelopeLayout = rootView.findViewById(id);
      if (envelopeLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_money;
      KfTextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_sub_title;
      KfTextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.dispatch_red_envelope_title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all eight views were found, so every public field is non-null.
      return new RedEnvelopeDialogBinding((RelativeLayout) rootView, envelopeButton, cardLayout,
          closeIcon, icon, envelopeLayout, moneyText, subTitleText, titleText);
    }
    // Resolves the id to its resource name for the message; the thrown type is
    // NullPointerException rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
