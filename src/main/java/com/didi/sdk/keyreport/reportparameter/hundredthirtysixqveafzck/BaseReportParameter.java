/*
 * Abstract base giving subclasses a report type set at construction and two constant flags, both
 * "1".
 */
package com.didi.sdk.keyreport.reportparameter.hundredthirtysixqveafzck;

/**
 * 举报接口对应参数信息
 */
abstract class BaseReportParameter {

    public String reportType;

    public final String firstFlag = "1";

    public final String secondFlag = "1";


    BaseReportParameter() {
        this.reportType = "didiappreport";
    }

}
