// The business kit's server time state: the offset of the server's clock that the kit's time
// service holds, and whether the device clock is too far off to be trusted (more than
// MAX_DELTA_SECONDS either way, a choice: no file gives the bound).
package com.didi.sdk.business.api;

public final class ServerTimeProvider {
    private static final ServerTimeProvider INSTANCE = new ServerTimeProvider();
    private static final long MAX_DELTA_SECONDS = 5 * 60;

    private ServerTimeProvider() {
    }

    public static ServerTimeProvider getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return new State(TimeServiceProvider.getInstance().getTimeService().getServerTimeOffsetSeconds());
    }

    public static final class State {
        private final long delta;

        State(long delta) {
            this.delta = delta;
        }

        /** The server clock less the device clock, in seconds. */
        public long getDelta() {
            return delta;
        }

        public boolean isInvalid() {
            return Math.abs(delta) > MAX_DELTA_SECONDS;
        }
    }
}
