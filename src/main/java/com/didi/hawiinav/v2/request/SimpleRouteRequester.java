/*
 * Runs a silent type-9 request that passes its start and result to a SearchRouteCallback, with no
 * state events. onStop passes the routes and error code, without extra, in a
 * SearchRouteResultWrapper. Unlike PlainRouteRequester it does not override getMaxRetryCount, so
 * the retry cap comes from RouteRequester.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.navi.outer.navigation.callback.SearchRouteCallback;

public class SimpleRouteRequester extends RouteRequester {

  private com.didi.navi.outer.navigation.callback.SearchRouteCallback callback;

  public SimpleRouteRequester(RouteRequestParams params, NaviParams constraint,
      SearchRouteCallback callback) {
    super(params, constraint);
    requestParams.setSilent(true);
    requestParams.setRequestType(9);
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
    // Only routes and error code are wrapped; result.extra is dropped.
    callback.onSearchResult(
        new SearchRouteResultWrapper.Builder().setRoutes(result.routes)
            .setErrorCode(result.errorCode).build());
  }

  @Override
  boolean shouldRetry(int errorCode) {
    // The listed codes give false and 40001 gives true; otherwise 20000–29999 give false and the
    // rest true, e.g. 30000 -> true, 29999 -> false.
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
    // Retry counts 0–1 wait 5 s, rising in bands to 300 s from count 27, e.g. retryCount 20 ->
    // 60000 ms.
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
