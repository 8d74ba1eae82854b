/*
 * Requests parallel routes of type 6 and reports to a MultiRouteCallback. When state notification
 * is on, it also reports to a listener guarded by a 5-second watchdog. onStart posts timeoutTask
 * and announces the start, and onStop removes the task and sends at most one state event. A
 * watchdog that fires first pushes a synthetic 90004 result through onStop and then sets timedOut,
 * which blocks any later real result. No retries are made, since getMaxRetryCount returns 0.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.callback.MultiRouteCallback;

public class ParallelRouteRequester extends RouteRequester {


  private com.didi.navi.outer.navigation.callback.MultiRouteCallback callback;

  /**
   * onStop increments this when it sends a state event, so a second stop sends none.
   */
  private int stopCount = 0;

  /**
   * Becomes true only after timeoutTask's own onStop call; from then on onStop delivers nothing.
   */
  private boolean timedOut = false;

  public ParallelRouteRequester(RouteRequestParams params, NaviParams constraint,
      MultiRouteCallback callback) {
    super(params, constraint);
    requestParams.setRequestType(6);
    this.callback = callback;
  }

  @Override
  void onStart() {
    HWLog.i("req", "ParallelRouteRequester onStart");
    // Without state notification no watchdog is posted, so timedOut never flips and every onStop
    // reaches the callback.
    if (super.shouldNotifyState()) {
      handler.postDelayed(timeoutTask, getDelayMillis());
      listener.onStateStart(newWrapper());
    }
    callback.onSearchStart(0);
  }

  @Override
  void onRetry(int retryCount) {
    HWLog.i("req", "ParallelRouteRequester onRetry");
  }

  @Override
  void onStop(RequestResult result) {
    HWLog.i("req", "ParallelRouteRequester onStop, errorCode = " + result.errorCode);

    if (super.shouldNotifyState()) {
      handler.removeCallbacks(timeoutTask);
      // A state event is sent only if neither the watchdog nor an earlier stop got there first.
      if (!timedOut && stopCount <= 0) {
        ++stopCount;

        // Unparseable codes default to 0 and are treated as a normal result; 90000 is reported as
        // an error, and 90004 as a timeout with a fresh wrapper that has no error code or routes.
        int errorCode = StringUtils.parseInt(result.errorCode, 0);
        NavigationStateWrapper wrapper = newWrapper();
        wrapper.setErrorCode(errorCode);
        if (90000 == errorCode) {
          listener.onStateError(wrapper);
        } else if (90004 == errorCode) {
          listener.onStateTimeout(newWrapper());
        } else {
          wrapper.setRoutes(result.routes);
          listener.onStateResult(wrapper);
        }
      }
    }

    // The callback gets every stop before a timeout, including the synthetic "90004" one with null
    // routes.
    if (!timedOut) {
      callback.onSearchResult(result.routes, result.errorCode);
    }
  }

  private NavigationStateWrapper newWrapper() {
    NavigationStateWrapper wrapper = new NavigationStateWrapper();
    wrapper.setType(requestType);
    return wrapper;
  }

  private int getDelayMillis() {
    return 5000;
  }

  @Override
  public int getMaxRetryCount() {
    return 0;
  }

  @Override
  public boolean shouldRetry(int errorCode) {
    // Explicit cases win; otherwise 10000–29999 and codes of 30000 or more give false and codes
    // below 10000 give true, e.g. 30008 -> true, 30500 -> false.
    switch (errorCode) {
      case 10000:
      case 10001:
      case 10003:
      case 20001:
      case 20002:
      case 20004:
      case 20005:
      case 20009:
      case 20010:
      case 20022:
      case 30000:
      case 30008:
      case 40001:
        return true;
      case 30007:
      case 30009:
      case 30011:
      case 30012:
      case 30014:
      case 30030:
      case 30040:
      case 31005:
      case 40000:
        return false;
      default:
        if (errorCode >= 10000 && errorCode <= 29999) {
          return false;
        }

        if (errorCode >= 30000) {
          return false;
        }

        return true;
    }
  }


  /**
   * onStop runs while timedOut is still false so the timeout itself is delivered; setting the flag
   * afterwards silences every later stop.
   */
  private Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      ParallelRouteRequester.this.onStop(
          new RequestResult(null, String.valueOf(90004), ""));
      timedOut = true;
    }
  };
}
