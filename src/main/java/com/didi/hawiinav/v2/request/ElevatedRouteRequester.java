/*
 * Requests elevated routes and reports the start and the result to a MultiRouteCallback. When
 * shouldNotifyState() allows, it also reports to a state listener, guarded by a 5-second watchdog.
 * onStart arms timeoutTask on the handler, and onStop cancels it and forwards at most one state
 * event. If the watchdog fires first, it sends a synthetic 90004 result through onStop and then
 * sets timedOut, so a later real result reaches neither the listener nor the callback.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtils;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.callback.MultiRouteCallback;

public class ElevatedRouteRequester extends RouteRequester {


  private MultiRouteCallback callback;

  /**
   * Counts the state events sent from onStop; the guard in onStop lets only the first one through.
   */
  private int stopCount = 0;

  /**
   * Set by timeoutTask right after its own synthetic onStop call; once it is true, onStop forwards
   * nothing to the listener or the callback.
   */
  private boolean timedOut = false;

  public ElevatedRouteRequester(RouteRequestParams params,
                                NaviParams constraint,
                                MultiRouteCallback callback) {
    super(params, constraint);
    requestParams.setRequestType(8);
    this.callback = callback;
  }

  @Override
  void onStart() {
    HWLog.i("req", "ElevatedRouteRequester onStart");
    // The watchdog is armed only when state notification is on; otherwise timedOut stays false and
    // every onStop reaches the callback.
    if (super.shouldNotifyState()) {
      handler.postDelayed(timeoutTask, getDelayMillis());
      listener.onStateStart(newWrapper());
    }
    callback.onSearchStart(0);
  }

  @Override
  void onRetry(int retryCount) {
    HWLog.i("req", "ElevatedRouteRequester onRetry");
  }

  @Override
  void onStop(RequestResult result) {
    HWLog.i("req", "ElevatedRouteRequester onStop, errorCode = " + result.errorCode);

    if (shouldNotifyState()) {
      handler.removeCallbacks(timeoutTask);
      // Only the first stop that arrives before the watchdog fires produces a state event.
      if (!timedOut && stopCount <= 0) {
        ++stopCount;

        // A code that is not numeric parses as 0 and lands in the result branch; 90000 goes to
        // onStateError, and 90004 goes to onStateTimeout with a fresh wrapper that carries no
        // error code or routes.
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

    // This runs whether or not state notification is on; after a timeout, the synthetic call has
    // already delivered null routes with code "90004".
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

  /**
   * Listed codes decide first; otherwise 10000–29999 and anything from 30000 up give false, and
   * lower codes give true, e.g. 20001 -> true, 25000 -> false, 500 -> true.
   */
  @Override
  public boolean shouldRetry(int errorCode) {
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
   * Calls onStop before setting timedOut, so the synthetic 90004 result still passes the timedOut
   * checks once and every later onStop is suppressed.
   */
  private Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      ElevatedRouteRequester.this.onStop(
          new RequestResult(null, String.valueOf(90004), ""));
      timedOut = true;
    }
  };
}
