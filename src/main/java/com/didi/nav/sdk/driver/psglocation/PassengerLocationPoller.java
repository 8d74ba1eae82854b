/*
 * Polls passenger locations on a background HandlerThread and hands the results to the main
 * thread. start() creates the thread and posts pollRunnable. Each run reads passengers from the
 * Provider, or from the config list when the global switch is on, asks PsgLocationModel for their
 * locations, and re-posts itself after intervalSeconds. Results come back as a message on a
 * main-looper handler, which stores them in passengerInfos and passes them to the Callback. The
 * stopped and paused flags are shared between the caller's thread and the poll thread.
 */
package com.didi.nav.sdk.driver.psglocation;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.config.PassengerLocConfig;
import com.didi.nav.sdk.driver.psglocation.model.PsgLocationModel;
import com.didi.nav.sdk.driver.psglocation.model.PsgLocationModelImpl;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public final class PassengerLocationPoller implements PassengerPoller {
	private static final String TAG = "PsgLocPoller";
	/**
	 * Message code passed only from the model callback to mainHandler.
	 */
	private static final int MSG_PASSENGER_UPDATE = 900;

	/**
	 * hold meta info of passengers.
	 */
	private Provider infoProvider;
	/**
	 * Read on the poll thread each time the runnable reschedules itself, so a new value applies
	 * from the next delay.
	 */
	private int intervalSeconds;

	private PsgLocationModel locationQuery;

	/**
	 * Volatile because stop() runs on the caller's thread, while the poll thread and the model
	 * callback read this flag.
	 */
	private volatile boolean stopped = false;

	private volatile boolean paused = false;

	/**
	 * Guards paused together with the reschedule in pollRunnable, so pause() cannot slip in
	 * between the paused check and postDelayed.
	 */
	private final Object pollLock = new Object();

	private Handler pollHandler;
	private HandlerThread pollThread;
	private Callback callback;

	// locations & states of passengers.
	private List<PassengerInfo> passengerInfos;

	private Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg == null) {
				return;
			}
			if (msg.what == MSG_PASSENGER_UPDATE) {
				NavLog.log(TAG, " handler message callback");
				// The stored list is replaced rather than merged, and this write happens on the
				// main thread.
				PassengerLocationPoller.this.passengerInfos = (List<PassengerInfo>) msg.obj;
				if (PassengerLocationPoller.this.callback != null) {
					PassengerLocationPoller.this.callback.onResult(PassengerLocationPoller.this.passengerInfos);
				}
			}
		}
	};

	private final Runnable pollRunnable = new Runnable() {

		@Override
		public void run() {
			if (stopped) {
				return;
			}

			if (locationQuery != null) {
				List<PassengerInfo> userInfoList = infoProvider != null ?
						infoProvider.fetchPassengers() : null;
				// With the global switch on, the config's passenger list replaces whatever the
				// provider returned.
				if (PassengerLocConfig.globalSwitch) {
					userInfoList = PassengerLocConfig.getInstance().getPassengerList();
				}
				// For log
				logPassengers(userInfoList);
				// The locations arrive through this callback. It checks stopped again because
				// stop() can be called between the request and the answer.
				locationQuery.getPsgLocation(userInfoList, new PsgLocationModel
						.Callback() {
					@Override
					public void onResult(List<PassengerInfo> userInfoList) {
						if (stopped) {
							NavLog.log(TAG, " getPsgLoc success, but is stop 1, return");
							return;
						}
						if (mainHandler != null && userInfoList != null) {
							Message msg = mainHandler.obtainMessage();
							msg.what = MSG_PASSENGER_UPDATE;
							msg.obj = userInfoList;
							// This check runs just before sending, so a stop that happens while
							// the message is being built drops the result.
							if (stopped) {
								NavLog.log(TAG, " getPsgLoc success, but is stop 2, return");
								return;
							}
							try {
								mainHandler.sendMessage(msg);
								NavLog.log(TAG, " getPsgLoc success, post msg ok");
							} catch (NullPointerException e) {
								e.printStackTrace();
								NavLog.log(TAG, " getPsgLoc success, post msg fail, e:" + e.toString());
							}
						} else {
							NavLog.log(TAG, " getPsgLoc success, but mainHandler is null:" +
									(mainHandler == null) + ", userInfoList is null:" + (userInfoList == null));
						}
					}
				});
			}
			// The runnable re-posts itself, so it keeps polling until pause() or stop();
			// an interval of 0 polls back to back, e.g. 5 seconds gives a 5000 ms delay.
			synchronized (pollLock) {
				if (pollHandler != null && !paused) {
					try {
						// schedule the next poll
						pollHandler.removeCallbacks(this);
						pollHandler.postDelayed(this, intervalSeconds * 1000);
					} catch (Exception e) {
					}
				}
			}
		}

		// Builds one log line from each passenger's string form followed by the interval.
		private void logPassengers(List<PassengerInfo> userInfoList) {
			if (userInfoList == null) {
				NavLog.log(TAG, "PsgLocRunnable loop start," +" userInfoList is null");
				return;
			}

			String log = "PsgLocRunnable loop start";
			for (PassengerInfo info : userInfoList) {
				log += ", info is " + info;
			}
			log += ", intervalTime:" + intervalSeconds;
			NavLog.log(TAG, log);
		}
	};

	public PassengerLocationPoller(Context context) {
		locationQuery = new PsgLocationModelImpl(context);
	}

	@Override
	public void setInfoProvider(Provider provider) {
		infoProvider = provider;
	}

	@Override
	public void setIntervalSeconds(int intervalSeconds) {
		this.intervalSeconds = intervalSeconds;
	}

	@Override
	public void start() {
		// A non-null pollThread means a loop already exists, so repeated start() calls do not
		// create a second thread. After stop() the thread is null, and start() resets both flags
		// and begins again.
		if (pollThread == null) {
			NavLog.log(TAG, " call PsgLocRunnable start when mHandlerThread is null, do start");
			stopped = false;
			paused = false;
			pollThread = new HandlerThread("psg-location-runnable");
			pollThread.start();
			pollHandler = new Handler(pollThread.getLooper());
			pollHandler.post(pollRunnable);
		}else{
			NavLog.log(TAG, " call PsgLocRunnable start when mHandlerThread is running, do nothing");
		}
	}

	@Override
	public void stop() {
		NavLog.log(TAG, " PsgLocRunnable  stop ");
		// Set first so that a run or model callback already in progress returns early. quit() then
		// drops any posts still pending on that looper.
		stopped = true;
		if(pollThread != null) {
			pollThread.quit();
			pollThread = null;
		}

		if (pollHandler != null) {
			pollHandler.removeCallbacks(pollRunnable);
			pollHandler = null;
		}
	}

	@Override
	public void destroy() {
		// destroy() also nulls mainHandler, so a result that arrives later is dropped by the null
		// check in the model callback.
		stop();
		callback = null;
		passengerInfos = null;
		infoProvider = null;
		if (mainHandler != null) {
			mainHandler.removeMessages(MSG_PASSENGER_UPDATE);
			mainHandler = null;
		}
	}

	@Override
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public List<PassengerInfo> getPassengerInfos() {
		// Null until the first result is delivered on the main thread, and null again after
		// destroy().
		return passengerInfos;
	}

	@Override
	public void pause() {
		NavLog.log(TAG, " PsgLocRunnable  pause ");
		// Removes queued runs and keeps a running poll from re-posting; the thread stays alive so
		// resume() can post again.
		synchronized (pollLock) {
			paused = true;
			if (pollHandler != null) {
				pollHandler.removeCallbacks(pollRunnable);
			}
		}
	}

	@Override
	public void resume() {
		NavLog.log(TAG, " PsgLocRunnable  resume ");
		// Any queued run is replaced, so only one self-rescheduling loop exists.
		synchronized (pollLock) {
			paused = false;
			if (pollHandler != null) {
				pollHandler.removeCallbacks(pollRunnable);
				pollHandler.post(pollRunnable);
			}
		}
	}
}
