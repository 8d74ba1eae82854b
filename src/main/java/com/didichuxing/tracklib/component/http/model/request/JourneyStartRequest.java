package com.didichuxing.tracklib.component.http.model.request;

import com.didichuxing.tracklib.hundredthirtysixqveafzck.EventNames;

public class JourneyStartRequest extends BaseRequest {

    @Override
    public String getApi() {
        return EventNames.startJourneyEvent;
    }
}
