package com.didi.nav.sdk.driver.utils;

/** Posted when the driver taps the one-key traffic report, for the navigator to open its report. */
public class OneKeyReportEvent {
}
