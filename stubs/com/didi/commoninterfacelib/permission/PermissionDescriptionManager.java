// Stand-in for the permission kit's description manager (outside kit, not served): keeps the
// host's description provider for the kit's permission request dialog.
package com.didi.commoninterfacelib.permission;

public final class PermissionDescriptionManager {
    private static final PermissionDescriptionManager INSTANCE = new PermissionDescriptionManager();

    private volatile PermissionDescriptionProvider provider;

    private PermissionDescriptionManager() {
    }

    public static PermissionDescriptionManager getInstance() {
        return INSTANCE;
    }

    public void setDescriptionProvider(PermissionDescriptionProvider provider) {
        this.provider = provider;
    }
}
