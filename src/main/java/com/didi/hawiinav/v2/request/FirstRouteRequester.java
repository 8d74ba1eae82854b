/*
 * Requests the first self-driving route, reports to a SearchRouteCallback and tracks each attempt
 * with RouteRequestTracker under "selfdriving". onStart and every onRetry open a tracked attempt,
 * and onSend stamps the send time that onStop logs as the cost. onStop wraps the routes, code and
 * extra into a SearchRouteResultWrapper, signals exhaustion when needed, and records success or
 * failure. Retries are capped at 10, with delays that grow as the retry count rises.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.ConfigUtils;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.json.OMConfig;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.SearchRouteCallback;
import com.didi.navi.outer.navigation.trace.RouteRequestTracker;

public class FirstRouteRequester extends RouteRequester {

  private static final String SELF_DRIVING = "selfdriving";

  private SearchRouteCallback callback;

  /**
   * Stays -1 until onSend runs; onStop logs the current time minus this value as the cost.
   */
  private long startTime = -1;

  public FirstRouteRequester(RouteRequestParams params, NaviParams constraint,
      SearchRouteCallback callback) {
    super(params, constraint);
    requestParams.setRequestType(0);
    this.callback = callback;

    // Mode 0 is raised to mode 1 only when ConfigUtils reports the switch on and the OMConfig
    // toggle for the params' key is enabled; any other mode is kept as given.
    boolean retryPolicy = OMConfig.isEnabled(params.getToggleKey());
    if (requestParams.getRequestMode() == 0 && ConfigUtils.isSwitchOn()
        && retryPolicy) {
      requestParams.setRequestMode(1);
    }
  }

  @Override
  public void onStart() {
    HWLog.i("req", "FirstRouteRequester onStart " + hashCode());
    callback.onSearchStart();
    RouteRequestTracker.trackStart(SELF_DRIVING);
  }

  @Override
  public void onRetry(int retryCount) {
    HWLog.i("req", "FirstRouteRequester onRetry = " + retryCount);
    RouteRequestTracker.trackStart(SELF_DRIVING);
  }

  @Override
  public void onSend() {
    // The base send logic runs first; the time is then stamped for the cost shown in onStop's log.
    super.onSend();
    startTime = HWSystem.currentTime();
  }

  @Override
  public void onStop(RequestResult result) {
    HWLog.i("req","FirstRouteRequester onStop," + result.toString() +
        "  costTime =" + (HWSystem.currentTime() - startTime) + " ,hash = " + hashCode());
    SearchRouteResultWrapper
        resultWrapper =
        new SearchRouteResultWrapper.Builder().setRoutes(result.routes)
            .setErrorCode(result.errorCode).setExtra(result.extra).build();
    callback.onSearchResult(resultWrapper);
    // Exhaustion is signalled only for a null or empty route list once retryCount reaches
    // getMaxRetryCount(), e.g. retryCount 10 with no routes; onSearchResult has already fired by
    // then.
    if (retryCount >= getMaxRetryCount() && (result.routes == null || result.routes.size() == 0)) {
      callback.onRetryExhausted();
    }
    if (result.routes != null && result.routes.size() > 0) {
      RouteRequestTracker.trackSuccess(result.errorCode, SELF_DRIVING);
    } else {
      // An empty result with code "90000" is left out of the failure tracking.
      if (!String.valueOf(90000).equals(result.errorCode)) {
        RouteRequestTracker.trackFailure(SELF_DRIVING, result.errorCode);
      }
    }
  }

  @Override
  public boolean shouldRetry(int errorCode) {
    // Listed codes decide first; otherwise 20000–29999 give false and everything else gives true,
    // e.g. 30008 -> true, 20001 -> false, 40001 -> true.
    switch (errorCode) {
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
      case 40001:
        return true;
      default:
        if (errorCode >= 20000 && errorCode < 30000) {
          return false;
        }
        return true;
    }
  }

  @Override
  protected long getRetryDelay(int retryCount) {
    // Retry counts 0–1 wait 5 s, 2–6 wait 10 s, 7–11 wait 15 s, 12–16 wait 30 s, 17–21 wait 60 s
    // and 22–26 wait 120 s; anything higher waits 300 s, e.g. retryCount 3 -> 10000 ms.
    if (retryCount < 2) {
      return 5 * 1000;
    } else if (retryCount < 7) {
      return 10 * 1000;
    } else if (retryCount < 12) {
      return 15 * 1000;
    } else if (retryCount < 17) {
      return 30 * 1000;
    } else if (retryCount < 22) {
      return 60 * 1000;
    } else if (retryCount < 27) {
      return 120 * 1000;
    } else { // 27 - >
      return 300 * 1000;
    }
  }

  @Override
  public int getMaxRetryCount() {
    return 10;
  }
}
