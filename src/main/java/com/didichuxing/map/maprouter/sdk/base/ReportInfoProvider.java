package com.didichuxing.map.maprouter.sdk.base;

import com.didichuxing.map.maprouter.sdk.modules.report.ReportCallback;

/** What a traffic report from the current page carries: the report callback's page, scene and fix. */
public interface ReportInfoProvider extends ReportCallback {
}
