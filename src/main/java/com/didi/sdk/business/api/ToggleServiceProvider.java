// The business kit's ToggleServiceProvider: the feature-toggle
// service that the app registers (the project's ApolloToggleService); its toggles are the toggle
// kit's ApolloToggle2 read from com.didichuxing.apollo.sdk.Apollo.
package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public interface ToggleServiceProvider {

    void init(ToggleConfig config);

    void start();

    void stop();

    Toggle getToggle(String toggleName);

    Toggle getToggle(String toggleName, boolean defaultEnable);

    ListenableToggle getToggle(String toggleName, ToggleListener toggleListener);

    ListenableToggle getToggle(String toggleName, boolean defaultEnable, ToggleListener toggleListener);

    void addToggleChangeListener(ToggleChangeListener listener);

    void removeToggleChangeListener(ToggleChangeListener listener);

    /** The registered provider, else ConfigCenter's own. */
    static ToggleServiceProvider get() {
        return ConfigCenter.getToggleProvider();
    }

    /** Told that some toggle changed. */
    interface ToggleChangeListener {
        void onToggleChanged();
    }

    /** Told the new state of one toggle. */
    interface ToggleListener<T extends ApolloToggle> {
        void onToggleChanged(T toggle);
    }

    interface OnToggleChangedListener {
        void onToggleChanged(IToggle toggle);
    }

    /** A toggle as the toggle kit holds it now; off by default. */
    class Toggle extends ApolloToggle2 {
        public Toggle(String name, boolean defaultEnable) {
            this(Apollo.getToggle(name, defaultEnable));
        }

        private Toggle(ApolloToggle2 read) {
            super(read.getName(), read.allow(), read.getExperiment().getAll());
        }

        public boolean isEnable() {
            return allow();
        }

        public boolean isOn() {
            return allow();
        }

        public boolean isOpen() {
            return allow();
        }

        public Config config() {
            return new Config(this);
        }
    }

    /** A toggle whose listener hears of its later changes (see ConfigCenter.refresh). */
    class ListenableToggle extends Toggle {
        @SuppressWarnings("rawtypes")
        public ListenableToggle(String name, boolean defaultEnable, ToggleListener listener) {
            super(name, defaultEnable);
            ConfigCenter.getInstance().observe(name, defaultEnable, listener);
        }
    }

    /** A toggle's settings as JSON: its name, state and params. */
    final class Config {
        private final Toggle toggle;

        Config(Toggle toggle) {
            this.toggle = toggle;
        }

        public JSONObject json() {
            JSONObject json = new JSONObject();
            try {
                JSONObject params = new JSONObject();
                for (Map.Entry<String, Object> e : toggle.getExperiment().getAll().entrySet()) {
                    params.put(e.getKey(), e.getValue());
                }
                json.put("name", toggle.getName()).put("allow", toggle.allow()).put("params", params);
            } catch (JSONException ignored) {
                // keys are never null
            }
            return json;
        }
    }
}
