/*
 * Wraps the view tree of R.layout.hh_setting_about_layout, keeping its ConstraintLayout root and
 * ten child views in final fields so callers skip repeated lookups. Both inflate overloads build
 * the tree and hand it to bind, which can also take a tree built elsewhere. bind finds each child
 * by id and either builds a binding or throws naming the first absent id. Once a binding exists,
 * every field is non-null and fixed for its lifetime.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the tree, the same object passed to bind, narrowed to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final KfTextView aboutApprovalNumber;

  public final KfTextView appUpdateLayout;

  public final KfTextView contactUsView;

  public final KfTextView icpRecordNumber;

  public final View lineView;

  public final View lineViewTwo;

  public final NetImageView logoImg;

  public final KfTextView platformProtocolView;

  public final KfTextView policeSecurityRecordNumber;

  public final KfTextView versionTxt;

  /**
   * Satisfies ViewBinding by returning the typed root, so callers using the interface get the same
   * instance as getRootView.
   */
  @Override
  public View getRoot() {
    return getRootView();
  }

  private AboutBinding(ConstraintLayout rootView, KfTextView aboutApprovalNumber,
      KfTextView appUpdateLayout, KfTextView contactUsView,
      KfTextView icpRecordNumber, View lineView, View lineViewTwo,
      NetImageView logoImg, KfTextView platformProtocolView,
      KfTextView policeSecurityRecordNumber, KfTextView versionTxt) {
    this.rootView = rootView;
    this.aboutApprovalNumber = aboutApprovalNumber;
    this.appUpdateLayout = appUpdateLayout;
    this.contactUsView = contactUsView;
    this.icpRecordNumber = icpRecordNumber;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.logoImg = logoImg;
    this.platformProtocolView = platformProtocolView;
    this.policeSecurityRecordNumber = policeSecurityRecordNumber;
    this.versionTxt = versionTxt;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no layout parameters from a container are
   * applied to the root.
   */
  public static AboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root itself when asked, so parent
   * only supplies layout parameters unless attachToParent is true; in that case parent must be
   * non-null, since addView is called on it.
   */
  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_setting_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root holding the ten ids, such as an already inflated layout; the root must also
   * be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  public static AboutBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // error path with id still set to the lookup that failed.
    missingId: {
      id = R.id.about_approval_number;
      // findViewById also checks the root itself, so a root carrying this id would satisfy the
      // lookup.
      KfTextView aboutApprovalNumber = rootView.findViewById(id);
      if (aboutApprovalNumber == null) {
        break missingId;
      }

      // Checks run in this fixed order, so if contact_us_view and logo_img are both absent, the
      // message names contact_us_view because it is looked up first.
      id = R.id.app_update_layout;
      KfTextView appUpdateLayout = rootView.findViewById(id);
      if (appUpdateLayout == null) {
        break missingId;
      }

      id = R.id.contact_us_view;
      KfTextView contactUsView = rootView.findViewById(id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.id.icp_record_number;
      KfTextView icpRecordNumber = rootView.findViewById(id);
      if (icpRecordNumber == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view_two;
      View lineViewTwo = rootView.findViewById(id);
      if (lineViewTwo == null) {
        break missingId;
      }

      id = R.id.logo_img;
      NetImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.platform_protocol_view;
      KfTextView platformProtocolView = rootView.findViewById(id);
      if (platformProtocolView == null) {
        break missingId;
      }

      id = R.id.police_security_record_number;
      KfTextView policeSecurityRecordNumber = rootView.findViewById(id);
      if (policeSecurityRecordNumber == null) {
        break missingId;
      }

      id = R.id.version_txt;
      KfTextView versionTxt = rootView.findViewById(id);
      if (versionTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no field of the new binding is null.
      return new AboutBinding((ConstraintLayout) rootView, aboutApprovalNumber, appUpdateLayout,
          contactUsView, icpRecordNumber, lineView, lineViewTwo, logoImg, platformProtocolView,
          policeSecurityRecordNumber, versionTxt);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked NullPointerException, so callers of bind and
    // inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
