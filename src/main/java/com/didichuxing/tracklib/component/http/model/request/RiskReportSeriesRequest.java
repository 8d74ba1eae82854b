package com.didichuxing.tracklib.component.http.model.request;

import com.didichuxing.tracklib.hundredthirtysixqveafzck.EventNames;

public class RiskReportSeriesRequest extends BaseRequest {

    @Override
    public String getApi() {
        return EventNames.reportDrivingRiskEvent;
    }
}
