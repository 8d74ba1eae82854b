package com.didi.safety.onesdk.business.base;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * What a collection page is opened with: the card the guide answer gives it.
 */
public class BaseParams {
    public GuideResponseResult.Card card;
}
