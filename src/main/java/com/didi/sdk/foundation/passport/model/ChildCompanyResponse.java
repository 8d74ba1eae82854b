package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The driver API's answer to a sub-company's switch of the driver's ticket (dChangeTicket). */
public class ChildCompanyResponse extends BaseNetResponse {
}
