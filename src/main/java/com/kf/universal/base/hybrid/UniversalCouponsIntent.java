package com.kf.universal.base.hybrid;

import com.kf.universal.base.web.WebActivityIntent;

/**
 * Opens the coupon choice page, whose choice comes back through PayHybridModule.
 */
public class UniversalCouponsIntent extends WebActivityIntent {
}
