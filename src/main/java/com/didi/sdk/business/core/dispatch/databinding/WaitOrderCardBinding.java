/*
 * Binds the wait-order card layout, exposing its red envelope area, progress bar, scroll view and
 * title, subtitle and countdown texts as typed fields. inflate builds the card from its layout
 * resource and forwards the root to bind. bind checks nine child ids in order and throws with the
 * name of the first one it cannot find. The root is cast to LinearLayout and stored twice: as the
 * private rootLayout behind getRoot and as the public rootView field.
 */
package com.didi.sdk.business.core.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.dispatch.R;
import com.peltelin.driver.order_serving.serving.view.MaxHeightScrollView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class WaitOrderCardBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as rootView.
   */
  private final LinearLayout rootLayout;

  /**
   * Looked up with id dispatch_red_envelope_layout, the same id name the red envelope dialog
   * binding uses for its envelopeLayout; both come from this package's R class, so they share one
   * int value.
   */
  public final RelativeLayout redEnvelopeLayout;

  public final RelativeLayout progressLayout;

  public final KfTextView titleText;

  public final KfTextView countDownText;

  /**
   * Separate from redEnvelopeLayout: this one is found with id dispatch_wait_order_red_envelope.
   */
  public final RelativeLayout envelopeLayout;

  public final NetImageView envelopeIcon;

  public final TextView envelopeText;

  /**
   * A SeekBar; the binding only stores it and sets nothing on it.
   */
  public final SeekBar progressBar;

  public final MaxHeightScrollView scrollView;

  public final KfTextView subTitleText;

  /**
   * Public alias of the card root, so callers can reach it without getRoot; it is the same
   * instance as rootLayout.
   */
  public final LinearLayout rootView;

  private WaitOrderCardBinding(LinearLayout rootLayout,
      RelativeLayout redEnvelopeLayout, RelativeLayout progressLayout,
      KfTextView titleText, KfTextView countDownText,
      RelativeLayout envelopeLayout, NetImageView envelopeIcon,
      TextView envelopeText, SeekBar progressBar,
      MaxHeightScrollView scrollView, KfTextView subTitleText,
      LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.redEnvelopeLayout = redEnvelopeLayout;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
    this.countDownText = countDownText;
    this.envelopeLayout = envelopeLayout;
    this.envelopeIcon = envelopeIcon;
    this.envelopeText = envelopeText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subTitleText = subTitleText;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static WaitOrderCardBinding inflate(LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static WaitOrderCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card root itself; when attachToParent is true
    // the root is added to parent next, and parent must then not be null.
    View root = inflater.inflate(R.layout.hh_dispatch_wait_order_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WaitOrderCardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Nine lookups in a fixed order. For example, if only the scroll view were missing, eight
    // lookups succeed and id holds dispatch_wait_order_scroll_view when the block is left.
    missingId: {
      id = R.id.dispatch_red_envelope_layout;
      RelativeLayout redEnvelopeLayout = rootView.findViewById(id);
      if (redEnvelopeLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_card_progress_layout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_card_title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_red_count_down_time;
      KfTextView countDownText = rootView.findViewById(id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_red_envelope;
      RelativeLayout envelopeLayout = rootView.findViewById(id);
      if (envelopeLayout == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_red_envelope_icon;
      NetImageView envelopeIcon = rootView.findViewById(id);
      if (envelopeIcon == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_red_envelope_text;
      TextView envelopeText = rootView.findViewById(id);
      if (envelopeText == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_red_progress_bar;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_scroll_view;
      MaxHeightScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.dispatch_wait_order_sub_title;
      KfTextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      // Same cast as the one in the constructor call below; it throws ClassCastException if the
      // layout root is not a LinearLayout, before any binding is built.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Passes the root twice, once as rootLayout and once as the public rootView field.
      return new WaitOrderCardBinding((LinearLayout) rootView, redEnvelopeLayout, progressLayout,
          titleText, countDownText, envelopeLayout, envelopeIcon, envelopeText, progressBar,
          scrollView, subTitleText, rootView1);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
