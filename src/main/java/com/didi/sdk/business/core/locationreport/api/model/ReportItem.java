package com.didi.sdk.business.core.locationreport.api.model;

/**
 * One item that the location reporter sends with each report.
 */
public class ReportItem {
}
