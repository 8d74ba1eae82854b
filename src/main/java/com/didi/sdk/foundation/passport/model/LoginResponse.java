package com.didi.sdk.foundation.passport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The driver API's answer to a sign-in by ticket and ID card number (dLogin). */
public class LoginResponse extends BaseNetResponse {
}
