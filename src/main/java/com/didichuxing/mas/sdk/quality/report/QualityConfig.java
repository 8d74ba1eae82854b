/*
 * Holds the reporting SDK's global settings as public static fields that any code can read or
 * overwrite. Defaults include a 300-item batch, a 7-day retention (7*24*60*60*1000L = 604,800,000
 * ms) and a body cap of 3*1024*1024 = 3,145,728 bytes. Host-supplied values come in through nested
 * single-method interfaces, and each implementation is stored in a matching static field that
 * stays null until assigned. The recordEvent overloads forward to customEventSink only once it is
 * set, while addTags and setEnabled change the shared tags list and enabled flag. Because
 * everything is static, one process-wide copy of each value exists.
 */
package com.didichuxing.mas.sdk.quality.report;

import com.didichuxing.mas.sdk.quality.report.customevent.CustomEventRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 质量上报全局配置。
 * 定义采集开关、上报策略、采样与限流规则等参数。
 */
public class QualityConfig {

    /**
     * Starts false, and setEnabled is the only method here that writes it. Being public, it can
     * also be assigned directly, bypassing that setter.
     */
    public static boolean enabled = false;

    /**
     * 批量上报大小。
     */
    public static int batchSize = 300;

    /**
     * 每类事件上报上限。
     */
    public static int maxEvents = 1000;

    /**
     * 失败重试次数。
     */
    public static int retryCount = 10;

    /**
     * 采样间隔（秒）。
     */
    public static double sampleIntervalSec = 300.0;

    /**
     * 错误采样比例。
     */
    public static double errorRate = 0.001;

    /**
     * 事件最大堆栈深度。
     */
    public static int maxStackDepth = 50;

    /**
     * 数据保留时长（毫秒）。
     */
    public static long retentionMs = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 统计数据保留时长（毫秒）。
     */
    public static long retentionStatMs = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 日志级别。
     */
    public static int logLevel = 1;

    /**
     * 上传周期（毫秒）。
     */
    public static long uploadIntervalMs = 1 * 60 * 1000L;

    /**
     * 缓存最大条数。
     */
    public static int maxCacheCount = 300;

    /**
     * 缓存最大时长（毫秒）。
     */
    public static int maxAgeMs = 60 * 60 * 1000;

    /**
     * 清理任务周期（毫秒）。
     */
    public static int intervalMs = 15 * 60 * 1000;

    /**
     * 上报接口域名。
     */
    public static String reportHost = "upload.example";

    /**
     * 网关域名。
     */
    public static String apmHost = "apm.example";

    /**
     * 自定义上报路径。
     */
    public static String customCrashPath = "/api/crash/custom/android";

    /**
     * Crash 上报路径。
     */
    public static String crashPath = "/api/crash/android";

    /**
     * 统计上报路径。
     */
    public static String statPath = "/api/stat/android";

    /**
     * 调试统计上报路径。
     */
    public static String statDebugPath = "/api/statdebug/android";

    /**
     * 资源下载路径。
     */
    public static String cdnPath = "/cdn/android";

    /**
     * 配置同步路径。
     */
    public static String syncConfigPath = "/syncconfig/android";

    /**
     * 实时上报路径。
     */
    public static String realtimeStatPath = "/api/realtime/stat/android";

    /**
     * 使用自定义域名。
     */
    public static boolean useCustomHost = false;

    /**
     * 设备 token 覆盖值。
     */
    public static String deviceTokenOverride = null;

    /**
     * 采集崩溃。
     */
    public static boolean collectCrash = true;

    /**
     * 采集统计数据。
     */
    public static boolean collectStat = true;

    /**
     * 采集自定义日志。
     */
    public static boolean collectLog = true;

    /**
     * 采集网络监控。
     */
    public static boolean collectNetwork = true;

    /**
     * 采集应用无响应。
     */
    public static boolean collectAnr = true;

    /**
     * 启用调试日志。
     */
    public static boolean debugLog = false;

    /**
     * 仅在 Wi-Fi 下上传。
     */
    public static boolean uploadWifiOnly = true;

    /**
     * 启用实时统计。
     */
    public static boolean realtimeEnabled = false;

    /**
     * 启用小流量采样。
     */
    public static boolean sampleEnabled = false;

    /**
     * 开机是否记录数据。
     */
    public static boolean recordOnBoot = true;

    /**
     * 异步上报开关。
     */
    public static boolean asyncUpload = true;

    /**
     * 网络监控开关。
     */
    public static boolean netMonitor = false;

    /**
     * 内存监控开关。
     */
    public static boolean memoryMonitor = false;

    /**
     * FPS 监控开关。
     */
    public static boolean fpsMonitor = false;

    /**
     * 电量监控开关。
     */
    public static boolean batteryMonitor = false;

    /**
     * 最大超时时间（秒）。
     */
    public static int maxTimeoutSec = 60;

    /**
     * 网络监控上报间隔（毫秒）。
     */
    public static long pingIntervalMs = 30 * 1000L;

    /**
     * 数据库存储开关。
     */
    public static boolean enableDb = true;

    /**
     * 详细日志开关。
     */
    public static boolean verboseLog = false;

    /**
     * 网络请求超时时间（毫秒）。
     */
    public static long timeoutMs = 10 * 1000L;

    /**
     * 网络采样率。
     */
    public static float netSample = 1.0f;

    /**
     * 退出时上报数据。
     */
    public static boolean flushOnExit = false;

    /**
     * 自动上报开关。
     */
    public static boolean autoUpload = true;

    /**
     * SDK 版本号。
     */
    public static String sdkVersion = "1.0";

    /**
     * 网络监控开关。
     */
    public static boolean pingEnabled = false;

    /**
     * 内存监控开关。
     */
    public static boolean memEnabled = false;

    /**
     * FPS 监控开关。
     */
    public static boolean fpsEnabled = false;

    /**
     * 电量阈值。
     */
    public static int batteryThreshold = 70;

    /**
     * UI 截图默认缩放比。
     */
    public static float uiCaptureRatio = 0.38f;

    /**
     * 会话超时时间（毫秒）。
     */
    public static long sessionTimeoutMs = 30 * 60 * 1000L;

    /**
     * 默认用户 ID。
     */
    public static String defaultUserId = "";

    /**
     * 默认会话 ID。
     */
    public static String defaultSessionId = "";

    /**
     * 默认设备型号。
     */
    public static String defaultDeviceModel = "";

    /**
     * 实时上传开关。
     */
    public static boolean realtimeUpload = true;

    /**
     * 最近一次上传成功时间。
     */
    public static long lastUploadTime = -1L;

    /**
     * 静默模式开关。
     */
    public static boolean silentMode = false;

    /**
     * 热门统计保留条数。
     */
    public static int topStatLimit = 5;

    /**
     * 统计字段模板。
     */
    public static final String[] statKeys = {
            "url", "time", "stateCode", "errorCode", "down", "up"
    };

    /**
     * 自定义上报环境。
     */
    public static int env = 0;

    /**
     * 最大文本长度。
     */
    public static int maxTextLength = 150;

    /**
     * 日志上传条数限制。
     */
    public static int maxUploadLog = 10;

    /**
     * 单次上报最大条数。
     */
    public static int maxCount = 10;

    /**
     * 间隔（毫秒）。
     */
    public static long interval = 1000L;

    /**
     * 连接超时（毫秒）。
     */
    public static long connectTimeout = 3 * 1000L;

    /**
     * 读取超时（毫秒）。
     */
    public static long readTimeout = 1 * 1000L;

    /**
     * 失败次数上限。
     */
    public static int failTimes = 10;

    /**
     * 同步间隔（毫秒）。
     */
    public static long syncCacheTime = 15 * 60 * 1000L;

    /**
     * 最大重试次数。
     */
    public static long retryMaxCount = 6;

    /**
     * 强制渠道。
     */
    public static String forceChannel = null;

    /**
     * 扩展信息提供器。
     */
    public static ExtraInfoProvider extraInfoProvider;

    /**
     * 最大图片高度。
     */
    public static float maxImageHeight = 1080.0f;

    /**
     * UID 提供器。
     */
    public static UidProvider uidProvider;

    /**
     * 版本信息来源。
     */
    public static VersionSource versionSource;

    /**
     * 时间偏移提供器。
     */
    public static TimeOffsetProvider timeOffsetProvider;

    /**
     * 设备 ID 提供器。
     */
    public static DeviceIdProvider deviceIdProvider;

    /**
     * 布尔提供器。
     */
    public static BooleanProvider boolProvider;

    /**
     * 整数提供器。
     */
    public static IntProvider intProvider;

    /**
     * 字符串提供器。
     */
    public static StringProvider stringProvider;

    /**
     * 字符串列表提供器。
     */
    public static StringListProvider stringListProvider;

    /**
     * 浮点数组提供器。
     */
    public static DoubleArrayProvider doubleArrayProvider;

    /**
     * UI CID 提供器。
     */
    public static UiCidProvider uiCidProvider;

    /**
     * 手机号提供器。
     */
    public static PhoneNumberProvider phoneProvider;

    /**
     * 渠道提供器。
     */
    public static ChannelProvider channelProvider;

    /**
     * 城市 ID 提供器。
     */
    public static CityIdProvider cityIdProvider;

    /**
     * 渠道名称提供器。
     */
    public static ChannelSource channelNameProvider;

    /**
     * 字符串来源。
     */
    public static PhoneSource phoneSource;

    /**
     * 热修复版本提供器。
     */
    public static HotPatchVersionProvider hotPatchVersionProvider;

    /**
     * 启动延迟（毫秒）。
     */
    public static long startupDelay = 15 * 1000L;

    /**
     * 事件阀值。
     */
    public static int eventsThreshold = 500;

    /**
     * 版本号提供器。
     */
    public static VersionProvider versionProvider = null;

    /**
     * Build Tag。
     */
    public static String buildTag = null;

    /**
     * Build ID。
     */
    public static String buildId = "";

    /**
     * 追踪状态标记。
     */
    public static boolean tracking = false;

    /**
     * 网络变更标识。
     */
    public static boolean networkChanged = false;

    /**
     * 前台状态标识。
     */
    public static boolean appForeground = false;

    /**
     * 最大空闲时间（毫秒）。
     */
    public static long maxIdleMs = 5 * 60 * 1000L;

    /**
     * 重试延迟列表。
     */
    public static int[] retryDelays = {5, 10, 20};

    /**
     * 上传中标识。
     */
    public static boolean uploading = false;

    /**
     * 初始化标识。
     */
    public static boolean initialized = false;

    /**
     * 自动初始化开关。
     */
    public static boolean autoInit = true;

    /**
     * 强制上报标识。
     */
    public static boolean forceUpload = false;

    /**
     * 进程名。
     */
    public static String processName = "";

    /**
     * 十分钟（毫秒）。
     */
    public static final long TEN_MINUTES_MS = 10 * 60 * 1000L;

    /**
     * 布尔提供器（已废弃）。
     */
    @Deprecated
    public interface BooleanProvider {
        /**
         * Deprecated boolean source whose implementation is kept in boolProvider. Like every
         * provider field, boolProvider is null until set, so readers must check it before calling.
         */
        boolean get();
    }

    /**
     * 3 MB 大小上限。
     */
    public static final int MAX_BODY_SIZE = 3 * 1024 * 1024;

    /**
     * HTTP 前缀。
     */
    public static final String HTTP_PREFIX = "http://";

    /**
     * CityId provider。
     */
    public interface CityIdProvider {
        /**
         * City id as a plain int, read through cityIdProvider, which is null until the host
         * assigns an implementation.
         */
        int getCityId();
    }

    /**
     * Uid provider。
     */
    public interface UidProvider {
        /**
         * User id as a String, read through uidProvider. Whether null or empty values can be
         * returned is up to the implementation.
         */
        String getUid();
    }

    /**
     * Channel Source。
     */
    public interface ChannelSource {
        /**
         * ChannelSource exposes getChannel and is stored in channelNameProvider. It is a separate
         * type from ChannelProvider, so one object fills both fields only if its class implements
         * both interfaces.
         */
        String getChannel();
    }

    /**
     * 渠道提供器。
     */
    public interface ChannelProvider {
        /**
         * ChannelProvider exposes get and is stored in channelProvider, kept apart from the
         * getChannel-based ChannelSource.
         */
        String get();
    }

    /**
     * 扩展信息提供器。
     */
    public interface ExtraInfoProvider {
        /**
         * Extra key/value pairs typed as Map<String, Object>, so values of any type may come back.
         * The map is read through extraInfoProvider.
         */
        Map<String, Object> get();
    }

    /**
     * 字符串来源。
     */
    public interface PhoneSource {
        /**
         * PhoneSource is stored in phoneSource and is distinct from the deprecated
         * PhoneNumberProvider, which uses getPhone and lives in phoneProvider.
         */
        String get();
    }

    /**
     * 手机号提供器（已废弃）。
     */
    @Deprecated
    public interface PhoneNumberProvider {
        /**
         * Deprecated and kept in phoneProvider. Its getPhone method name differs from the get
         * method of PhoneSource.
         */
        String getPhone();
    }

    /**
     * UI CID 提供器。
     */
    public interface UiCidProvider {
        /**
         * Returns the UI CID string and is reached through uiCidProvider.
         */
        String getUiCid();
    }

    /**
     * 版本信息来源。
     */
    public interface VersionSource {
        /**
         * VersionSource is held in versionSource. It is a separate type from VersionProvider,
         * which is held in versionProvider, even though both return a String from get.
         */
        String get();
    }

    /**
     * 时间偏移提供器。
     */
    public interface TimeOffsetProvider {
        /**
         * Returns a long offset through timeOffsetProvider. The unit and sign convention belong to
         * the implementation.
         */
        long getTimeOffset();
    }

    /**
     * 整数提供器。
     */
    public interface IntProvider {
        /**
         * Generic int source whose implementation is kept in intProvider.
         */
        int get();
    }

    /**
     * 设备 ID 提供器。
     */
    public interface DeviceIdProvider {
        /**
         * Returns the device id string through deviceIdProvider, which remains null until
         * assigned.
         */
        String getDidiDeviceId();
    }

    /**
     * 标签集合。
     */
    public static List<String> tags = new ArrayList<>();

    /**
     * 字符串提供器。
     */
    public interface StringProvider {
        /**
         * Generic String source whose implementation is kept in stringProvider.
         */
        String get();
    }

    /**
     * 浮点数组提供器（已废弃）。
     */
    @Deprecated
    public interface DoubleArrayProvider {
        /**
         * Deprecated array source kept in doubleArrayProvider. The returned array may be any
         * length.
         */
        double[] get();
    }

    /**
     * 字符串列表提供器。
     */
    public interface StringListProvider {
        /**
         * Returns a List<String> through stringListProvider. This is separate from the static tags
         * list, which addTags fills.
         */
        List<String> get();
    }

    /**
     * 热修复版本提供器。
     */
    public interface HotPatchVersionProvider {
        /**
         * Hot patch version returned as a long through hotPatchVersionProvider.
         */
        long getHotPatchVersion();
    }

    /** HTTPS 前缀。 */
    public static final String HTTPS_PREFIX = "https://";

    /** 空字符串常量。 */
    public static final String EMPTY = "";

    /** 版本信息提供器。 */
    public interface VersionProvider {
        /**
         * Its field, versionProvider, is initialized to null explicitly, which equals the default
         * for a static reference.
         */
        String get();
    }

    /**
     * 记录一条自定义事件（完整参数）。
     *
     * @param bizType       事件业务类型。
     * @param bizSubType    事件子类型。
     * @param tags          事件标签。
     * @param captureStack  是否采集堆栈。
     */
    public static void recordEvent(String bizType, String bizSubType, String tags, boolean captureStack) {
        // customEventSink is a static reference that defaults to null, so until a recorder is
        // installed the event is silently dropped.
        if (customEventSink != null) {
            // All four arguments are passed on unchanged. The tags parameter here is a single
            // String and is not related to the static tags list.
            customEventSink.recordEvent(bizType, bizSubType, tags, captureStack);
        }
    }

    /**
     * 记录一条自定义事件（简化参数）。
     *
     * @param bizType    事件业务类型。
     * @param bizSubType 事件子类型。
     */
    public static void recordEvent(String bizType, String bizSubType) {
        // Applies the same null guard as the four-argument overload, dropping the event when no
        // sink is installed.
        if (customEventSink != null) {
            // Calls the recorder's two-argument overload, leaving it to choose values for the
            // omitted tags and captureStack.
            customEventSink.recordEvent(bizType, bizSubType);
        }
    }

    /**
     * 添加应用级标签。
     *
     * @param newTags 标签列表
     */
    public static void addTags(List<String> newTags) {
        // Appends in order to the shared list and keeps duplicates. Passing a null list throws
        // NullPointerException from ArrayList.addAll.
        tags.addAll(newTags);
    }

    /**
     * 设置是否开启打点。
     *
     * @param enable 是否开启
     */
    public static void setEnabled(boolean enable) {
        // Overwrites the global flag; no other state changes.
        enabled = enable;
    }

    /**
     * 自定义事件接收器。
     */
    public static CustomEventRecorder customEventSink;
}
