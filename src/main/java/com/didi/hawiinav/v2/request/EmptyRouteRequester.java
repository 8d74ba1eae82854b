/*
 * A type-4 request with no behaviour of its own: every lifecycle hook is empty, shouldRetry always
 * returns false and getMaxRetryCount returns 0, so nothing is ever reported back.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;

public class EmptyRouteRequester extends RouteRequester {

  public EmptyRouteRequester(RouteRequestParams params, NaviParams constraint) {
    super(params, constraint);
    requestParams.setRequestType(4);
  }

  @Override
  void onStart() {

  }

  @Override
  void onRetry(int retryCount) {

  }

  @Override
  void onStop(RequestResult result) {

  }

  @Override
  boolean shouldRetry(int errorCode) {
    return false;
  }

  @Override
  public int getMaxRetryCount() {
    return 0;
  }
}
