// The business kit's ConfigCenter: reads feature toggles through the registered
// ToggleServiceProvider (the toggle kit's values; off unless set) and tells each observer a
// toggle's state again when the config is refreshed.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private static final ToggleServiceProvider OWN = new OwnToggles();

    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private ConfigCenterOptions options;
    private final ToggleServiceProvider.ToggleChangeListener toggleChanges = this::tellObservers;

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public static ConfigCenter get() {
        return INSTANCE;
    }

    public static ConfigCenter instance() {
        return INSTANCE;
    }

    /** The registered toggle service, else one that reads the toggle kit directly. */
    public static ToggleServiceProvider getToggleProvider() {
        ToggleServiceProvider provider = ServiceLocator.lookup(ToggleServiceProvider.class);
        return provider != null ? provider : OWN;
    }

    /**
     * Starts the toggle service for the app and the signed-in driver (the namespace is the app's name
     * there); each change of its toggles tells every observer its toggle's state.
     */
    public void init(ConfigCenterOptions options) {
        this.options = options;
        AccessKeyProvider app = AccessKeyProvider.getInstance();
        ToggleServiceProvider toggles = getToggleProvider();
        toggles.init(new ToggleConfig(options.getApplication(), AppInfo.getInstance().getToken(), app.isDebug(),
                options.getNamespace(), app.getAppVersion(), AppInfo.getInstance().getUid()));
        if (toggles != OWN) {
            toggles.addToggleChangeListener(toggleChanges);
        }
        toggles.start();
    }

    public ConfigCenterOptions getOptions() {
        return options;
    }

    /** Pulls again and tells every observer its toggle's state now. */
    public void refresh() {
        tellObservers();
        ((OwnToggles) OWN).changed();
    }

    private void tellObservers() {
        for (Observer o : observers) {
            o.tell();
        }
    }

    public ToggleServiceProvider.Toggle getToggle(String name) {
        return getToggleProvider().getToggle(name);
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultEnable) {
        return getToggleProvider().getToggle(name, defaultEnable);
    }

    public ToggleServiceProvider.Toggle getToggle(String name,
            ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        return getAndObserve(name, listener);
    }

    public ToggleServiceProvider.Toggle getToggle(String name, boolean defaultEnable,
            final ToggleServiceProvider.OnToggleChangedListener listener) {
        observe(name, defaultEnable, new ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle>() {
            @Override
            public void onToggleChanged(ToggleServiceProvider.Toggle toggle) {
                listener.onToggleChanged(toggle);
            }
        });
        return getToggle(name, defaultEnable);
    }

    public ToggleServiceProvider.Toggle get(String name) {
        return getToggle(name);
    }

    public ToggleServiceProvider.Toggle getSwitch(String name) {
        return getToggle(name);
    }

    public ToggleServiceProvider.Toggle getSwitch(String name, boolean defaultEnable) {
        return getToggle(name, defaultEnable);
    }

    public ToggleServiceProvider.Toggle getBoolean(String name, boolean defaultEnable) {
        return getToggle(name, defaultEnable);
    }

    public ToggleServiceProvider.Toggle getConfig(String name) {
        return getToggle(name);
    }

    public Config getConfig() {
        return new Config();
    }

    /** Observes the toggle and gives its state now. */
    public ToggleServiceProvider.Toggle getAndObserve(String name,
            ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        observe(name, false, listener);
        return getToggle(name);
    }

    public ToggleServiceProvider.Toggle registerToggleChange(String name,
            ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        return getAndObserve(name, listener);
    }

    public void addListener(String name, ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        observe(name, false, listener);
    }

    public void addToggleListener(String name,
            ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        observe(name, false, listener);
    }

    public void observeToggle(String name, ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        observe(name, false, listener);
    }

    public void subscribe(String name, ToggleServiceProvider.ToggleListener<ToggleServiceProvider.Toggle> listener) {
        observe(name, false, listener);
    }

    @SuppressWarnings("rawtypes")
    public void registerToggleListener(String name, ToggleServiceProvider.ToggleListener listener) {
        observe(name, false, listener);
    }

    @SuppressWarnings("rawtypes")
    void observe(String name, boolean defaultEnable, ToggleServiceProvider.ToggleListener listener) {
        observers.add(new Observer(name, defaultEnable, listener));
    }

    /** The kit's own settings, from the manifest's meta-data. */
    public static final class Config {
        public String getDefaultCustomerLink() {
            return KitMeta.string("com.didi.sdk.business.default_customer_link");
        }
    }

    private final class Observer {
        final String name;
        final boolean defaultEnable;
        @SuppressWarnings("rawtypes")
        final ToggleServiceProvider.ToggleListener listener;

        @SuppressWarnings("rawtypes")
        Observer(String name, boolean defaultEnable, ToggleServiceProvider.ToggleListener listener) {
            this.name = name;
            this.defaultEnable = defaultEnable;
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        void tell() {
            listener.onToggleChanged(getToggle(name, defaultEnable));
        }
    }

    /** Reads the toggle kit directly when the app registers no toggle service. */
    private static final class OwnToggles implements ToggleServiceProvider {
        private final List<ToggleChangeListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void init(ToggleConfig config) {
            Apollo.setContext(config.getContext());
            Apollo.setToken(config.getToken());
            Apollo.setTestEnv(config.getTestEnv());
            Apollo.enable(config.getAppName(), config.getAppVersion());
        }

        @Override
        public void start() {
            Apollo.start();
        }

        @Override
        public void stop() {
            Apollo.stop();
        }

        @Override
        public Toggle getToggle(String name) {
            return new Toggle(name, false);
        }

        @Override
        public Toggle getToggle(String name, boolean defaultEnable) {
            return new Toggle(name, defaultEnable);
        }

        @Override
        public ListenableToggle getToggle(String name, ToggleListener listener) {
            return new ListenableToggle(name, false, listener);
        }

        @Override
        public ListenableToggle getToggle(String name, boolean defaultEnable, ToggleListener listener) {
            return new ListenableToggle(name, defaultEnable, listener);
        }

        @Override
        public void addToggleChangeListener(ToggleChangeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeToggleChangeListener(ToggleChangeListener listener) {
            listeners.remove(listener);
        }

        void changed() {
            for (ToggleChangeListener l : listeners) {
                l.onToggleChanged();
            }
        }
    }
}
