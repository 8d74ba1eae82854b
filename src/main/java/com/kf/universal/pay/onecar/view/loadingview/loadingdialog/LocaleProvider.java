/*
 * Supplies a Locale; LoadingDialogManager uses the system default when none is set.
 */
package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

import java.util.Locale;

/**
 * 国际化 Locale 提供者
 *
 */
public interface LocaleProvider {

    Locale getLocale();
}
