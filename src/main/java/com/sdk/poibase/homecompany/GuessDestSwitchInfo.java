package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.HttpResultBase;

/** The answer to the guessed-destination switch request. */
public class GuessDestSwitchInfo extends HttpResultBase {
}
