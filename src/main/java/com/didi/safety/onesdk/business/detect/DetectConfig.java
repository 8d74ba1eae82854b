package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * How a detect step runs: the card it captures, as the guide answer gives it.
 */
public class DetectConfig {
    public GuideResponseResult.Card card;
}
