/*
 * Contract for a passenger location poller. The caller sets a Provider, an interval and a
 * Callback, then drives it with start, pause, resume, stop and destroy. The latest results can
 * also be read through getPassengerInfos.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface PassengerPoller {
	void setInfoProvider(Provider provider);

	void setIntervalSeconds(int intervalSeconds);

	void start();

	void stop();

	void destroy();

	void setCallback(Callback callback);

	List<PassengerInfo> getPassengerInfos();

	void pause();

	void resume();

	interface Callback {
		void onResult(List<PassengerInfo> result);
	}

	interface Provider {
		List<PassengerInfo> fetchPassengers();
	}
}
