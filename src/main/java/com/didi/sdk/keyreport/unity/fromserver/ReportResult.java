package com.didi.sdk.keyreport.unity.fromserver;

import java.io.Serializable;

/** The report server's answer to a submitted report (no caller reads a field yet). */
public class ReportResult implements Serializable {
}
