/*
 * Lazily created singleton that holds one LoadingDialogConfig and an optional LocaleProvider for
 * loading dialogs. Calling init writes the text and accent colors from app resources into the
 * current config, so a config swapped in later by setConfig does not get those colors.
 */
package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

import android.content.Context;

import com.kf.universal.pay.onecar.R;

import java.util.Locale;

/**
 * 管理设定Dialog外观的类
 *
 */
public class LoadingDialogManager {

    private static LoadingDialogManager instance;
    private Context context;

    private LocaleProvider localeProvider;

    private LoadingDialogConfig config = new LoadingDialogConfig();

    private LoadingDialogManager() {

    }

    public void setLocaleProvider(LocaleProvider provider) {
        this.localeProvider = provider;
    }

    public LocaleProvider getLocaleProvider() {
        if (localeProvider == null) {
            // With no provider set, a new provider is built on each call, and it reads
            // Locale.getDefault() when asked.
            return new LocaleProvider() {
                @Override
                public Locale getLocale() {
                    return Locale.getDefault();
                }
            };
        }
        return localeProvider;
    }

    public void init(Context context) {
        this.context = context;
        config.setTextColor(context.getResources().getColor(R.color.common_dialog_recommend_option_txt_color));
        config.setAccentColor(context.getResources().getColor(R.color.color_FE01A2));
    }

    /**
     * Lazy creation without locking; the first call builds the instance and later calls return it.
     */
    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    /**
     * 配置 Dialog 外观
     * 可配置的选项查看 LoadingDialogConfig
     *
     * @param config config
     */
    public void setConfig(LoadingDialogConfig config) {
        this.config = config;
    }

    public LoadingDialogConfig getConfig() {
        return config;
    }
}
