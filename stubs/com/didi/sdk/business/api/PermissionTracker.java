// Stand-in for the business kit's permission tracker (outside kit, not served): permission
// results by category go to the log (the analytics kit is not here), then to the host's check
// listener; the client info is what the permission service or the host's config last gave.
package com.didi.sdk.business.api;

public final class PermissionTracker {
    private static final PermissionTracker INSTANCE = new PermissionTracker();
    private volatile ClientInfo clientInfo;
    private volatile PermissionConfig.OnCheckListener checkListener;

    private PermissionTracker() {
    }

    public static PermissionTracker getInstance() {
        return INSTANCE;
    }

    /** Takes the host's client type and check listener. */
    public void init(PermissionConfig config) {
        clientInfo = new ClientInfo(config.getType());
        checkListener = config.getListener();
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void trackGranted(int category, PermissionServiceProvider.Permission permission) {
        track("granted", category, permission);
    }

    public void trackDenied(int category, PermissionServiceProvider.Permission permission) {
        track("denied", category, permission);
    }

    private void track(String result, int category, PermissionServiceProvider.Permission permission) {
        Logger.getInstance().d("PermissionTracker", result + " category=" + category
                + " code=" + permission.getRequestCode() + " scene=" + permission.getScene());
        PermissionConfig.OnCheckListener listener = checkListener;
        if (listener != null) {
            listener.onCheck();
        }
    }

    /** The calling client: 1 HH, 2 KF (PermissionClientTypeDef). */
    public static final class ClientInfo {
        private final int clientType;

        public ClientInfo(int clientType) {
            this.clientType = clientType;
        }

        public int getClientType() {
            return clientType;
        }
    }
}
