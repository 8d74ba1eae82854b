/*
 * Holds the string keys used for tracking parameters, plus one suffix that FileUtils.installApk
 * appends to the value of DeviceUtils.getSafeDeviceId to form the FileProvider authority.
 */
package com.didichuxing.upgrade.track;

/**
 * UpgradeReporter declares its own private task_id, update_type and version_id keys with the same
 * strings, so changing a value here does not change what it sends.
 */
public interface TrackConstants {
    /* 手机IP地址 */
    public final static String IP = "ip";

    /* 运营商 */
    public final static String OPERATOR = "operator";

    /* 错误原因 */
    public final static String ERROR_REASON = "error_reason";

    /* 更新类型 */
    public final static String UPDATE_TYPE = "update_type";

    /* 任务ID */
    public final static String TASK_ID = "task_id";

    /* 用户等待时长 */
    public final static String TIME_LONG = "time_long";

    /* 重试原因 */
    public final static String RETRY_REASON = "retry_reason";

    /* 错误码 */
    public final static String ERROR_CODE = "error_code";

    /* FileProvider后缀 */
    public final static String FILE_PROVIDER_SUFFIX = ".mas.upgrade.fileProvider";

    /* 版本号 */
    public final static String VERSION_ID = "version_id";

    /* 网络 */
    public final static String NETWORK = "network";

    /* 下载类型 */
    public final static String DOWNLOAD_TYPE = "download_type";

    /* 重试次数 */
    public final static String RETRY_TIMES = "retry_times";
}
