package com.didichuxing.tracklib.component.http.model.request;

import com.didichuxing.tracklib.hundredthirtysixqveafzck.EventNames;

public class RiskReportRequest extends BaseRequest {

    @Override
    public String getApi() {
        return EventNames.reportRiskBehaviorEvent;
    }
}
