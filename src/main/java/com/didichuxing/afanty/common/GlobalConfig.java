/*
 * Static process-wide store for language tags, a pluggable language provider and a map of custom
 * parameters. setGlobalParams replaces the map's contents, not the map, so any reference from
 * getGlobalParams stays live; null or empty input just clears it.
 */
package com.didichuxing.afanty.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录一些全局变量
 */
public class GlobalConfig {
    public static final String LANG_ZH_CN = "zh-CN";
    public static final String LANG_ZH_TW = "zh-TW";
    public static final String LANG_ZH_HK = "zh-HK";
    public static final String LANG_EN_US = "en-US";
    public static final String LANG_PORTUGAL = "portugal";

    public interface LanguageProvider {
        String getLanguage();
    }

    private static Map<String, Object> globalParams = new HashMap<>();

    public static void setGlobalParams(Map<String, Object> map) {
        globalParams.clear();
        if (map == null || map.isEmpty()) {
            return;
        }
        globalParams.putAll(map);
    }

    public static Map<String, Object> getGlobalParams() {
        return globalParams;
    }

    /**
     * Null until assigned, for example through FeedbackConfig.setLanguageProvider.
     */
    public static LanguageProvider languageProvider;

}
