package com.didichuxing.mas.sdk.quality.report;

/**
 * 宿主应用信息提供器接口。
 * 用于向 SDK 提供包名、版本和构建类型等基础信息。
 */
public class AppInfoProvider {

    /**
     * 应用信息约定。
     */
    public interface AppInfo {
        /**
         * 返回应用包名。
         */
        String getPackageName();

        /**
         * 返回应用版本名。
         */
        String getVersionName();

        /**
         * 返回应用版本号。
         */
        int getVersionCode();

        /**
         * 返回构建类型（如 debug/release）。
         */
        String getBuildType();

        /**
         * 是否 Debug 构建。
         */
        boolean isDebugBuild();
    }

    /**
     * 宿主应用信息实例。
     */
    public static AppInfo appInfo;
}
