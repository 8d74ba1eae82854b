/*
 * Holds typed references to the views of the center popup dialog layout. The inflate methods build
 * the view tree and pass it to bind, which looks up five child views by ID and packs them with the
 * LinearLayout root into one holder. Callers then reach the views through the public final fields
 * instead of searching again. If any view is absent, bind throws rather than returning a partial
 * holder.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class CenterDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImageView bgIcon;

  @NonNull
  public final KfTextView button;

  @NonNull
  public final NetImageView closeIv;

  @NonNull
  public final KfTextView contentText;

  @NonNull
  public final KfTextView titleText;

  private CenterDialogBinding(@NonNull LinearLayout rootView, @NonNull NetImageView bgIcon,
      @NonNull KfTextView button, @NonNull NetImageView closeIv,
      @NonNull KfTextView contentText, @NonNull KfTextView titleText) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.button = button;
    this.closeIv = closeIv;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards. When attachToParent is true, parent must
    // be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.hh_home_layout_center_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block. For example, if the background icon is found
    // but the button is not, id still holds R.id.center_dialog_button when the throw runs.
    missingId: {
      id = R.id.center_dialog_bg_icon;
      NetImageView bgIcon = rootView.findViewById(id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.center_dialog_button;
      KfTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.center_dialog_close_iv;
      NetImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.center_dialog_content_tv;
      KfTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.center_dialog_title_tv;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException.
      return new CenterDialogBinding((LinearLayout) rootView, bgIcon, button, closeIv, contentText,
          titleText);
    }
    // Converts the numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
