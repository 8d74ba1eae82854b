/*
 * Decides whether passenger location is on. It is on when the global config switch is set, or else
 * when at least one passenger from the provider has its location switch on. Each false outcome is
 * logged with its cause and the caller's tag.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.config.PassengerLocConfig;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public class PassengerLocationControl {
	private static final String TAG = "PsgLocControl";

	public static boolean checkSwitch(PassengerPoller.Provider provider, String logTag) {
		// the global switch makes the check always pass
		if (PassengerLocConfig.globalSwitch) {
			return true;
		}

		boolean result = false;
		String msg = "checkPsgLocSwitch, refer:" + logTag;
		if (provider != null) {
			List<PassengerInfo> data = provider.fetchPassengers();
			if (data != null) {
				// The loop stops at the first passenger whose switch is on. An empty list leaves
				// result false and logs the "not one" reason.
				for (PassengerInfo info : data) {
					if (data != null && info.getLocSwitch()) {
						result = true;
						break;
					}
				}
				if (!result) {
					msg += ", false cause not one getLocSwitch is true";
					NavLog.log(TAG, msg);
				}
			} else {
				msg += ", false cause getPassengerInfo is null";
				NavLog.log(TAG, msg);
			}
		} else {
			msg += ", false cause listener is null";
			NavLog.log(TAG, msg);
		}
		return result;
	}
}
