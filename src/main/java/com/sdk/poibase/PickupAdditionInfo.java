package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;

/** The answer to the pick-up addition request. */
public class PickupAdditionInfo extends HttpResultBase {
}
