// Stand-in for the permission kit's description provider (outside kit, not served): the texts its
// permission request dialog shows.
package com.didi.commoninterfacelib.permission;

public interface PermissionDescriptionProvider {
    String getConfirmText();

    String getCancelText();

    /** Why the app asks for this permission. */
    String getDescription(String permission);
}
