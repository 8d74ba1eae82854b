// The business kit's permission tracker: permission
// results by category go to the log (the analytics kit is not here), then to the host's check
// listener and to the listeners registered for the category; the client info is what the
// permission service or the host's config last gave.
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PermissionTracker {
    private static final PermissionTracker INSTANCE = new PermissionTracker();
    private volatile ClientInfo clientInfo;
    private volatile PermissionConfig.OnCheckListener checkListener;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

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

    /** The permission service that asks the driver for permissions, or null when none is built. */
    public PermissionServiceProvider getProvider() {
        return com.didichuxing.foundation.service.ServiceLoader.load(PermissionServiceProvider.class).get();
    }

    /** Asks for the permission (checked, the driver led to grant it); the callback hears the answer. */
    public void request(PermissionServiceProvider.Permission permission, PermissionServiceProvider.RequestCallback callback) {
        PermissionServiceProvider provider = getProvider();
        if (provider == null || permission == null) {
            return;
        }
        provider.requestPermissionWithOptions(permission, true, new PermissionServiceProvider.OprationClick() {
            @Override
            public void onPermissionGranted(PermissionServiceProvider.Permission granted) {
                callback.onPermissionGranted(granted);
            }

            @Override
            public void onPermissionDenied(PermissionServiceProvider.Permission denied) {
                callback.onPermissionDenied(denied);
            }
        });
    }

    /**
     * Leads the driver to grant the location again (the page's own reason told first): the permission service asks
     * for it as the home page does, and guides to the settings when it was refused.
     */
    public void showPermissionDialog(android.app.Activity activity, String reason) {
        PermissionServiceProvider provider = getProvider();
        if (provider == null || activity == null) {
            return;
        }
        ToastManager.getInstance().showToast(reason);
        provider.requestPermission(provider.getPermissionInfo().getOnHomePageShow(), null);
    }

    /** Hears the results of one permission category. */
    public void register(int category, PermissionServiceProvider.Listener listener) {
        registrations.add(new Registration(category, listener));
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
        PermissionServiceProvider.Event event = new PermissionServiceProvider.Event(category, permission);
        for (Registration registration : registrations) {
            if (registration.category != category) {
                continue;
            }
            if ("granted".equals(result)) {
                registration.listener.onPermissionGranted(event);
            } else {
                registration.listener.onPermissionRevoked(event);
            }
        }
    }

    private static final class Registration {
        final int category;
        final PermissionServiceProvider.Listener listener;

        Registration(int category, PermissionServiceProvider.Listener listener) {
            this.category = category;
            this.listener = listener;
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
