package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The driver API's answer to the ID card check's status for a token (dCheckIdCardStatus). */
public class NCheckIdStatusResponse extends BaseNetResponse {
}
