package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

/** The loading dialog's style (the config's). */
public enum TimePickerMode {
    Normal
}
