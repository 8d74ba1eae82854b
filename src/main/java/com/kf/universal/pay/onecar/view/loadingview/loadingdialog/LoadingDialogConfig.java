/*
 * Holds the loading dialog's style settings as plain mutable fields with getters and setters and
 * no validation, so any value a caller passes is stored as is. Most numeric fields start at zero,
 * dotCount starts at 2, style starts at TimePickerMode.Normal, and extra stays null until setExtra
 * is called.
 */
package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

/**
 * LoadingDialog 配置类（样式相关）
 */
public class LoadingDialogConfig {

    private Extra extra;
    private int accentColor = 0;
    private int textColor = 0;
    private int backgroundColor = 0;
    private int dialogHeight = 0;
    private int cornerRadius = 0;
    private int dialogPadding = 0;
    /**
     * Each config starts with its own Step whose counters are all zero; getLocaleProvider returns
     * this same instance, so changes made through it show up in the config.
     */
    private Step localeProvider = new Step();
    private int dotCount = 2;
    private int dotSize = 0;
    private TimePickerMode style = TimePickerMode.Normal;

    public void setStyle(TimePickerMode style) {
        this.style = style;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public Extra getExtra() {
        return extra;
    }

    public TimePickerMode getStyle() {
        return style;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public int getDotSize() {
        return dotSize;
    }

    public Step getLocaleProvider() {
        return localeProvider;
    }

    public void setLocaleProvider(Step localeProvider) {
        this.localeProvider = localeProvider;
    }

    /**
     * Step is an inner, non-static class, so a new one can only be created through an existing
     * LoadingDialogConfig instance, as in config.new Step(); current defaults to 0 like the other
     * counters.
     */
    public class Step {

        private int current;
        private int total = 0;
        private int step = 0;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }

    /**
     * Extra is static and holds one public int, so callers set value directly; getExtra returns
     * the same object last passed to setExtra, not a copy.
     */
    public static class Extra {
        public int value;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public int getDialogPadding() {
        return dialogPadding;
    }

    public void setDialogPadding(int dialogPadding) {
        this.dialogPadding = dialogPadding;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }
}
