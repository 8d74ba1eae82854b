package com.didichuxing.tracklib.component.http.model.request;

import com.didichuxing.tracklib.hundredthirtysixqveafzck.EventNames;

public class GpsUploadRequest extends BaseRequest {

    @Override
    public String getApi() {
        return EventNames.heartBeatEvent;
    }
}
