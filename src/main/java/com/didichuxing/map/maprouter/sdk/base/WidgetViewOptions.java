package com.didichuxing.map.maprouter.sdk.base;

/**
 * How the host wants the navigation's panels shown: the panel's display rule (0 the whole panel,
 * 1 compact, without the passenger card; the pages copy it as viewConfig, displayRule or
 * viewOption) and whether the light title bar is shown.
 */
public class WidgetViewOptions {
    public int viewConfig;
    public int displayRule;
    public int viewOption;
    public boolean visible = true;
}
