/*
 * Runs a silent type-11 request that passes its start and result to a SearchRouteCallback, with no
 * state events or tracking. onStart calls onSearchStart, and onStop wraps the routes and error
 * code, but not extra, into a SearchRouteResultWrapper. getMaxRetryCount returns 0, while
 * shouldRetry and getRetryDelay follow the same rules as FirstRouteRequester.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.SearchRouteCallback;

public class PlainRouteRequester extends RouteRequester {


  private com.didi.navi.outer.navigation.callback.SearchRouteCallback callback;

  public PlainRouteRequester(RouteRequestParams params,
                              NaviParams constraint,
                              SearchRouteCallback callback) {
    super(params, constraint);
    requestParams.setSilent(true);
    requestParams.setRequestType(11);
    this.callback = callback;
  }

  @Override
  void onStart() {
    callback.onSearchStart();
  }

  @Override
  void onRetry(int retryCount) {

  }

  @Override
  void onStop(RequestResult result) {
    // result.extra is not copied into the wrapper here.
    callback.onSearchResult(
        new SearchRouteResultWrapper.Builder().setRoutes(result.routes)
            .setErrorCode(result.errorCode).build());
  }

  @Override
  public int getMaxRetryCount() {
    return 0;
  }

  @Override
  boolean shouldRetry(int errorCode) {
    // 40001 gives true; the listed codes and 20000–29999 give false; everything else gives true,
    // e.g. 10000 -> true, 20010 -> false.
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
        if (errorCode >= 20000 &&
            errorCode < 30000) {
          return false;
        }

        return true;
    }
  }

  @Override
  protected long getRetryDelay(int retryCount) {
    // Delay steps up from 5 s for retry counts 0–1 to 300 s from 27 on, e.g. retryCount 12 ->
    // 30000 ms.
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

}
