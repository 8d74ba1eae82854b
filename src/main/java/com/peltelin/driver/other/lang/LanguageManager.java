/*
 * Keeps the app's UI language in step with a stored choice or the system locale. A tag such as
 * "es-MX" is saved in the "language_data" storage, turned into a Locale, mapped onto a supported
 * language and written into the application Resources configuration. init applies the stored or
 * system language at startup and registers a receiver, so a later system locale change re-runs
 * applyLanguage. wrapContext does the same resolution for a base context on API 24+. Languages
 * travel as "language-COUNTRY" strings, converted by toLocale and toLanguageTag. init,
 * wrapContext, applyLanguage and getLanguage fall back from the stored tag to the system tag.
 */
package com.peltelin.driver.other.lang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.util.storage.AbstractStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 语言管理器
 */
public final class LanguageManager {

    public static final String ENGLISH_LANGUAGE = "en-US";
    public static final String SPANISH_LANGUAGE = "es-MX";
    public static final String PORTUGUESE_LANGUAGE = "pt-BR";
    private static final String TEST_LANGUAGE_TAG = "ts-NL";
    private static final String CHINESE_LANGUAGE = "zh-CN";
    private static final String LANGUAGE_PREFS_NAME = "language_data";

    /**
     * matchSupportedLocale maps every requested locale onto one of these tags, so with the single
     * "zh-CN" entry every resolved language ends up as zh-CN.
     */
    private static final String[] SUPPORTED_LANGUAGES = new String[]{
            CHINESE_LANGUAGE
    };

    private static LanguageManager instance = null;

    /**
     * Creates the instance lazily; synchronized so concurrent first calls cannot build two
     * instances.
     */
    public static synchronized LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    private final List<String> availableLanguages;

    private final String defaultLanguage;

    /**
     * 持久化助手
     */
    private final AbstractStorage preferences;

    /**
     * Runs for system locale changes once init has registered it; it reapplies the stored or
     * system language without saving it and without recreating any activity.
     */
    private final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                applyLanguage(null, false);
            }
        }
    };

    private LanguageManager() {
        // When no languages are configured, falls back to a mutable list holding only "en-US". The
        // default is "zh-CN" whenever it is supported, otherwise the first supported tag, so with
        // the current array it is "zh-CN".
        if (SUPPORTED_LANGUAGES != null && SUPPORTED_LANGUAGES.length > 0) {
            availableLanguages = Collections.unmodifiableList(Arrays.asList(SUPPORTED_LANGUAGES));
        } else {
            availableLanguages = new ArrayList<>();
        }
        preferences = AbstractStorage.create(LANGUAGE_PREFS_NAME);
        if (availableLanguages.isEmpty()) {
            availableLanguages.add(ENGLISH_LANGUAGE);
        }
        boolean containChinese = false;
        for (String language : availableLanguages) {
            if (language != null && language.equals(CHINESE_LANGUAGE)) {
                containChinese = true;
                break;
            }
        }
        if (!containChinese) {
            defaultLanguage = availableLanguages.get(0);
        } else {
            defaultLanguage = CHINESE_LANGUAGE;
        }
    }

    /**
     * init
     */
    public void init() {
        // Reads the language Resources use now, so nothing is changed when the chosen language
        // already matches. For example, with resources in "en-US" and nothing stored, the system
        // tag resolves to "zh-CN", which differs, so updateLanguage applies zh-CN. It is applied
        // without saving, so a system-derived language is not written back as a user choice.
        String configLanguage = getResourcesLanguage();
        String language = getStoredLanguage();
        if (TextUtils.isEmpty(language)) {
            language = getSystemLanguage();
        }

        if (!TextUtils.isEmpty(language)
                && !TextUtils.equals(language, configLanguage)) {
            updateLanguage(language, false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered on the application context, so the system locale broadcast reaches this
        // receiver.
        DriverApplication.getAppContext().registerReceiver(localeChangeReceiver, filter);
    }

    /**
     * 重新包装 base context
     */
    public Context wrapContext(Context context) {
        // On API 24+ returns a new context whose configuration holds only the resolved supported
        // locale; for example, a stored "en-US" becomes zh-CN through matchSupportedLocale. Below
        // API 24 it returns null, not the given context.
        if (context == null) {
            return null;
        }
        // 7.0+ context 的包装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String systemLanguage = getResourcesLanguage();
            String language = getStoredLanguage();
            if (TextUtils.isEmpty(language)) {
                language = getSystemLanguage();
            }
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = toLocale(language);
            locale = matchSupportedLocale(locale);
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            context = context.createConfigurationContext(configuration);
            return context;
        }
        return null;
    }

    public void setLanguage(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return;
        }
        // Compares against the system-derived tag. Choosing the language the system already
        // resolves to only stores it; any other tag is applied to Resources and saved.
        String configLanguage = getInstance().getSystemLanguage();
        if (!TextUtils.equals(configLanguage, lang)) {
            getInstance().updateLanguage(lang, true);
        } else {
            saveLanguage(configLanguage);
        }
    }

    /**
     * Normalises the tag through toLocale and matchSupportedLocale, writes it into the application
     * configuration and returns the tag actually applied; with the current list, "pt-BR" is
     * applied as "zh-CN". When save is true, the stored value is that normalised tag, not the
     * input. Empty input returns "" and changes nothing; a null config locale skips the update and
     * returns defaultLanguage.
     */
    public String updateLanguage(String lang, boolean save) {
        if (TextUtils.isEmpty(lang)) {
            return "";
        }
        String currentLanguage = getStoredLanguage();

        Resources resources = DriverApplication.getAppContext().getResources();
        Configuration conf = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        setConfigLocale(conf, matchSupportedLocale(toLocale(lang)));
        Locale locale = getConfigLocale(conf);
        if (locale != null) {
            lang = toLanguageTag(locale);
            if (save) {
                saveLanguage(lang);
            }
            resources.updateConfiguration(conf, dm);
        } else {
            lang = null;
        }
        return TextUtils.isEmpty(lang) ? defaultLanguage : lang;
    }

    /**
     * A stored choice wins; an empty store falls back to the system tag, which has already been
     * mapped to a supported language.
     */
    public String getLanguage() {
        String lang = getStoredLanguage();
        if (TextUtils.isEmpty(lang)) {
            lang = getSystemLanguage();
        }
        return lang;
    }

    public Locale getCurrentLocale() {
        return toLocale(getLanguage());
    }

    /**
     * Debug builds only: applies and saves "en-US" through updateLanguage, so it still goes
     * through matchSupportedLocale.
     */
    public void enableEnglishTest() {
        if (DriverApplication.getBuildConfig().isDebug()) {
            updateLanguage(ENGLISH_LANGUAGE, true);
        }
    }

    /**
     * Debug builds only: stores the test tag as is, without matching or applying it. Later calls
     * such as init, applyLanguage or wrapContext read it and still pass it through
     * matchSupportedLocale.
     */
    public void enableTestLanguage() {
        if (DriverApplication.getBuildConfig().isDebug()) {
            saveLanguage(TEST_LANGUAGE_TAG);
        }
    }

    /**
     * Takes the first locale of the application configuration and maps it onto a supported one;
     * any exception while doing so yields defaultLanguage.
     */
    private String getSystemLanguage() {
        Context context = DriverApplication.getAppContext();
        try {
            Locale configLocale = getConfigLocale(context.getResources().getConfiguration());
            configLocale = matchSupportedLocale(configLocale);
            if (configLocale != null) {
                return toLanguageTag(configLocale);
            }
            return defaultLanguage;
        } catch (Exception e) {
            Logger.getInstance().info("LanguageManager.getAvailableLanguage has exception,"
                    + e.toString());
            return defaultLanguage;
        }
    }

    /**
     * 匹配对应语言地点
     */
    private Locale matchSupportedLocale(Locale locale) {
        // Takes the first supported locale with the same language but prefers one whose country
        // also matches. For example, with "es-ES" and "es-MX" supported, "es-MX" returns es-MX
        // while "es-AR" returns es-ES. With no language match it returns defaultLanguage.
        String mainLanguage = locale.getLanguage();
        String country = locale.getCountry();
        Locale matchLocale = null;
        for (String language : availableLanguages) {
            Locale targetLocale = toLocale(language);
            String targetMainLanguage = targetLocale.getLanguage();
            String targetCountry = targetLocale.getCountry();
            if (!TextUtils.equals(targetMainLanguage, mainLanguage)) {
                continue;
            }
            if (matchLocale == null) {
                matchLocale = targetLocale;
            }
            if (TextUtils.equals(targetCountry, country)) {
                matchLocale = targetLocale;
                break;
            }
        }

        if (matchLocale == null) {
            matchLocale = toLocale(defaultLanguage);
        }
        return matchLocale;
    }

    /**
     * Applies the stored or system language only when it differs from what Resources use now. The
     * activity is recreated only when a restart is requested and it is not finishing, so it
     * reloads with the new configuration.
     */
    public void applyLanguage(Activity activity, boolean isNeedRestart) {
        String language = getResourcesLanguage();
        String newLanguage = getStoredLanguage();
        if (TextUtils.isEmpty(newLanguage)) {
            newLanguage = getSystemLanguage();
        }
        if (TextUtils.isEmpty(newLanguage) || TextUtils.equals(language, newLanguage)) {
            return;
        }
        Logger.getInstance().trace(getClass().getSimpleName() + "_" + language + "_" + newLanguage);
        updateLanguage(newLanguage, false);
        if (isNeedRestart && activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /**
     * Returns null when the configuration has no locale; TextUtils.equals treats null as different
     * from any non-null tag.
     */
    private String getResourcesLanguage() {
        String language = null;
        Context context = DriverApplication.getAppContext();
        Resources resource = context.getResources();
        Configuration config = resource.getConfiguration();
        Locale locale = getConfigLocale(config);
        if (locale != null) {
            language = toLanguageTag(locale);
        }
        return language;
    }

    /**
     * Builds "language-COUNTRY": Locale("pt", "BR") gives "pt-BR" and Locale("zh") gives "zh". A
     * null locale or empty language gives "".
     */
    private String toLanguageTag(Locale locale) {
        if (locale == null) {
            return "";
        }
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        String country = locale.getCountry();
        StringBuilder lang = new StringBuilder(language);
        if (!TextUtils.isEmpty(country)) {
            lang.append("-").append(country);
        }
        return lang.toString();
    }

    /**
     * Uses the first two parts of a "-" split: "es-MX" becomes Locale("es", "MX") and "en" becomes
     * Locale("en"). An empty second part yields en_US, and empty input returns null.
     */
    private Locale toLocale(String language) {
        Locale locale = null;
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        if (language.indexOf("-") > 0) {
            String[] splits = language.split("-");
            String language2 = splits[0];
            String country = splits[1];
            if (!TextUtils.isEmpty(country)) {
                locale = new Locale(language2, country);
            } else {
                locale = new Locale("en", "US");
            }
        } else {
            locale = new Locale(language);
        }
        return locale;
    }

    /**
     * On API 24+ the first entry of the locale list is the primary locale; older versions only
     * have the single locale field.
     */
    private Locale getConfigLocale(Configuration config) {
        Locale locale = null;
        if (config == null) {
            return locale;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (localeList.size() > 0) {
                locale = localeList.get(0);
            }
        } else {
            locale = config.locale;
        }
        return locale;
    }

    private void setConfigLocale(Configuration config, Locale locale) {
        if (config == null || locale == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
    }

    /**
     * Both accessors use the "current_language" key; "" means no stored choice.
     */
    private void saveLanguage(String language) {
        preferences.put("current_language", language);
    }

    private String getStoredLanguage() {
        return preferences.get("current_language", "");
    }
}
