/*
 * Plain mutable holder of push connection settings, read and written through public fields. The
 * time settings carry a Sec suffix, and the others are counts or sizes. Factory.create is the only
 * shown way to obtain an instance and applies the initial values below.
 */
package com.didi.sdk.tpush.config;

public class PushConfig {

    private static final int DEFAULT_IDLE_TIMEOUT_SEC = 120;
    private static final int DEFAULT_PACKET_SIZE = 128;
    private static final int DEFAULT_PING_INTERVAL_SEC = 5;
    private static final int DEFAULT_MAX_WINDOW_SIZE = 1;
    private static final int DEFAULT_CONNECT_TIMEOUT_SEC = 30;
    private static final int DEFAULT_WRITE_BUFFER_SIZE = 1024;
    private static final int DEFAULT_MAX_RETRY_COUNT = 3;
    private static final int DEFAULT_SESSION_TIMEOUT_SEC = 15;
    private static final int DEFAULT_RETRY_INTERVAL_SEC = 5;
    private static final int DEFAULT_HEARTBEAT_TIMEOUT_SEC = 5;
    private static final int DEFAULT_MAX_MESSAGE_SIZE = 100 * 1024;
    private static final int DEFAULT_CHUNK_SIZE = 1024;
    private static final int DEFAULT_SEND_RETRY_COUNT = 5;
    private static final int DEFAULT_ACK_TIMEOUT_SEC = 30;
    private static final int DEFAULT_READ_BUFFER_SIZE = 1024;
    private static final int DEFAULT_THREAD_COUNT = 16;
    private static final int DEFAULT_RECONNECT_DELAY_SEC = 5;
    private static final int DEFAULT_POOL_SIZE = 16;

    /**
     * The initial values are written as literals rather than as references to the DEFAULT
     * constants, so editing a constant does not change the value a new instance starts with.
     */
    public int readBufferSize = 1024;
    public int chunkSize = 1024;
    public int selectorTimeoutSec = 5;
    public int sendRetryCount = 5;
    public int connectTimeoutSec = 30;
    public int maxRetryCount = 3;
    public int pingIntervalSec = 5;
    /**
     * 100 * 1024 evaluates to 102400.
     */
    public int maxMessageSize = 100 * 1024;
    public int writeBufferSize = 1024;
    public int maxWindowSize = 1;
    public int heartbeatTimeoutSec = 5;
    public int reconnectDelaySec = 5;
    public int sessionTimeoutSec = 15;
    public int threadCount = 16;
    public int maxIdleSec = 120;
    public int closeTimeoutSec = 30;
    public int poolSize = 16;
    public int maxPacketSize = 128;

    public static class Factory {
        /**
         * Each call returns a new, independent instance, so changing one config's fields leaves
         * every other config unchanged.
         */
        public static PushConfig create() {
            return new PushConfig();
        }
    }
}
