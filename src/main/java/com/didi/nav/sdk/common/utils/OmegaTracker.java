package com.didi.nav.sdk.common.utils;

/** The navigation kit's analytics events under the name its report code uses: each one an EventTracker. */
public final class OmegaTracker {
    private OmegaTracker() {
    }

    public static Builder track(String name) {
        return new Builder(EventTracker.create(name));
    }

    public static final class Builder {
        private final EventTracker event;

        private Builder(EventTracker event) {
            this.event = event;
        }

        public Builder put(String key, Object value) {
            event.add(key, value);
            return this;
        }

        public void commit() {
            event.report();
        }
    }
}
