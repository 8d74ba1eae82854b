/*
 * Binds R.layout.hh_setting_settings_layout, a tree rooted at a ScrollView, and keeps eighteen
 * child views in final fields: text views, one toggle, several LinearLayout containers and a plain
 * divider view. inflate builds the tree and passes it to bind, which can also take an existing
 * tree. bind looks the ids up one after another in a fixed order, stops at the first miss and
 * throws with that id's resource name. Otherwise it returns a binding in which every field is
 * non-null.
 */
package com.didi.sdk.business.core.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.setting.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.KfToggleView;

public final class SettingsBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to ScrollView; getRoot and getRootView both return it.
   */
  private final ScrollView rootView;

  public final KfTextView aboutLayout;

  public final KfTextView driverSettingsAccountSafety;

  public final KfTextView emergencyContact;

  /**
   * Typed as LinearLayout, while emergencyContact is a KfTextView with a different id, so both
   * views must exist in the layout.
   */
  public final LinearLayout emergencyContactLayout;

  public final KfTextView logoutButton;

  public final KfTextView navLayout;

  public final KfTextView notificationToggle;

  public final KfTextView personalDataManage;

  public final KfTextView personalInfoList;

  public final LinearLayout personalInfoListLayout;

  public final KfTextView personalInfoUsage;

  public final LinearLayout personalInfoUsageLayout;

  public final KfTextView serviceItemLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View serviceItemLayoutDivider;

  public final KfTextView thirdShareInfoList;

  public final LinearLayout thirdShareInfoListLayout;

  public final KfToggleView windowSwitchButton;

  public final KfTextView windowSwitchTv;

  /**
   * Returns the ScrollView through the ViewBinding interface type.
   */
  @Override
  public View getRoot() {
    return getRootView();
  }

  private SettingsBinding(ScrollView rootView, KfTextView aboutLayout,
      KfTextView driverSettingsAccountSafety, KfTextView emergencyContact,
      LinearLayout emergencyContactLayout, KfTextView logoutButton,
      KfTextView navLayout, KfTextView notificationToggle,
      KfTextView personalDataManage, KfTextView personalInfoList,
      LinearLayout personalInfoListLayout, KfTextView personalInfoUsage,
      LinearLayout personalInfoUsageLayout, KfTextView serviceItemLayout,
      View serviceItemLayoutDivider, KfTextView thirdShareInfoList,
      LinearLayout thirdShareInfoListLayout, KfToggleView windowSwitchButton,
      KfTextView windowSwitchTv) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.driverSettingsAccountSafety = driverSettingsAccountSafety;
    this.emergencyContact = emergencyContact;
    this.emergencyContactLayout = emergencyContactLayout;
    this.logoutButton = logoutButton;
    this.navLayout = navLayout;
    this.notificationToggle = notificationToggle;
    this.personalDataManage = personalDataManage;
    this.personalInfoList = personalInfoList;
    this.personalInfoListLayout = personalInfoListLayout;
    this.personalInfoUsage = personalInfoUsage;
    this.personalInfoUsageLayout = personalInfoUsageLayout;
    this.serviceItemLayout = serviceItemLayout;
    this.serviceItemLayoutDivider = serviceItemLayoutDivider;
    this.thirdShareInfoList = thirdShareInfoList;
    this.thirdShareInfoListLayout = thirdShareInfoListLayout;
    this.windowSwitchButton = windowSwitchButton;
    this.windowSwitchTv = windowSwitchTv;
  }

  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * No parent and no attachment, so container layout parameters are not applied to the returned
   * root.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches manually only when attachToParent is true; that path
   * calls parent.addView, so parent must be non-null then.
   */
  public static SettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_setting_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if a required id is missing, the exception comes after the
    // root is already in parent.
    return bind(root);
  }

  /**
   * The root must be a ScrollView, or the cast before construction fails with ClassCastException;
   * findViewById searches the root and all of its descendants.
   */
  public static SettingsBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing id is reported.
    int id;
    // Each null lookup breaks out of this block to the error path; id is set just before each
    // lookup, so it names the view that failed.
    missingId: {
      id = R.id.about_layout;
      KfTextView aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.driver_settings_account_safety;
      KfTextView driverSettingsAccountSafety = rootView.findViewById(id);
      if (driverSettingsAccountSafety == null) {
        break missingId;
      }

      id = R.id.emergency_contact;
      KfTextView emergencyContact = rootView.findViewById(id);
      if (emergencyContact == null) {
        break missingId;
      }

      // Order matters for the message: if emergency_contact_layout and window_switch_tv are both
      // absent, only emergency_contact_layout is reported, because it is checked first.
      id = R.id.emergency_contact_layout;
      LinearLayout emergencyContactLayout = rootView.findViewById(id);
      if (emergencyContactLayout == null) {
        break missingId;
      }

      id = R.id.logout_button;
      KfTextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      KfTextView navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.notification_toggle;
      KfTextView notificationToggle = rootView.findViewById(id);
      if (notificationToggle == null) {
        break missingId;
      }

      id = R.id.personal_data_manage;
      KfTextView personalDataManage = rootView.findViewById(id);
      if (personalDataManage == null) {
        break missingId;
      }

      id = R.id.personal_info_list;
      KfTextView personalInfoList = rootView.findViewById(id);
      if (personalInfoList == null) {
        break missingId;
      }

      id = R.id.personal_info_list_layout;
      LinearLayout personalInfoListLayout = rootView.findViewById(id);
      if (personalInfoListLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_usage;
      KfTextView personalInfoUsage = rootView.findViewById(id);
      if (personalInfoUsage == null) {
        break missingId;
      }

      id = R.id.personal_info_usage_layout;
      LinearLayout personalInfoUsageLayout = rootView.findViewById(id);
      if (personalInfoUsageLayout == null) {
        break missingId;
      }

      id = R.id.service_item_layout;
      KfTextView serviceItemLayout = rootView.findViewById(id);
      if (serviceItemLayout == null) {
        break missingId;
      }

      id = R.id.service_item_layout_divider;
      View serviceItemLayoutDivider = rootView.findViewById(id);
      if (serviceItemLayoutDivider == null) {
        break missingId;
      }

      id = R.id.third_share_info_list;
      KfTextView thirdShareInfoList = rootView.findViewById(id);
      if (thirdShareInfoList == null) {
        break missingId;
      }

      id = R.id.third_share_info_list_layout;
      LinearLayout thirdShareInfoListLayout = rootView.findViewById(id);
      if (thirdShareInfoListLayout == null) {
        break missingId;
      }

      id = R.id.window_switch_button;
      // The result is assigned to KfToggleView, so if the view with this id has another type, the
      // implicit cast throws ClassCastException instead of the missing-view error.
      KfToggleView windowSwitchButton = rootView.findViewById(id);
      if (windowSwitchButton == null) {
        break missingId;
      }

      id = R.id.window_switch_tv;
      KfTextView windowSwitchTv = rootView.findViewById(id);
      if (windowSwitchTv == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so the constructor never receives null.
      return new SettingsBinding((ScrollView) rootView, aboutLayout, driverSettingsAccountSafety,
          emergencyContact, emergencyContactLayout, logoutButton, navLayout, notificationToggle,
          personalDataManage, personalInfoList, personalInfoListLayout, personalInfoUsage,
          personalInfoUsageLayout, serviceItemLayout, serviceItemLayoutDivider,
          thirdShareInfoList, thirdShareInfoListLayout, windowSwitchButton, windowSwitchTv);
    }
    // getResourceName yields the full name in the form package:id/entry, which makes the message
    // point at the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor inflate declares it and callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
