/*
 * Exposes the order selector to the rest of the app through a service-provider interface. It opens
 * the selector screen, reports whether the topmost screen is that activity in its striving state,
 * and hands out a tracking page-name provider. It also stores two LiveData references that callers
 * set and later read back; the class only keeps them and does not create or observe them.
 */
package com.didi.sdk.business.core.orderselector;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.ActivityStackManager;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment;
import com.didi.sdk.business.core.orderselector.view.timefence.TimeFenceInterceptFragment;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(OrderSelectorBusinessServiceProvider.class)
public class OrderSelectorBusinessServiceProviderImpl implements OrderSelectorBusinessServiceProvider {

  private static final String TAG = "OrderSelectorBusinessSe";

  /**
   * Null until setPageInfoLiveData is called; the getter returns whatever reference was last set.
   */
  private LiveData<PageInfo> pageInfoLiveData;
  private LiveData<CyborgDiversionInfo> cyborgDiversionInfoLiveData;

  /**
   * One shared instance, created with the provider and returned on every getPageNameProvider call.
   */
  private final TrackApi.PageNameProvider pageNameProvider = new OrderSelectorPageNameProvider();

  @Override
  public void startOrderSelector(Activity activity) {
    OrderSelectorActivity.start((Context) activity);
  }

  @Override
  public void startOrderSelectorPage(int orderType, Context context, String orderId, String cityId,
      String fromPage, String source) {
  }

  @Override
  public TrackApi.PageNameProvider getPageNameProvider() {
    return pageNameProvider;
  }

  @Override
  public boolean isStrivingOrder() {
    Logger.getInstance().d(TAG, "orderselector isStrivingOrder");
    // Only the top of the activity stack is checked, so a selector activity buried under another
    // screen yields false.
    FragmentActivity activity = ActivityStackManager.getInstance().getTopActivity();
    // An activity that ActivityUtils reports as finished falls through to false rather than being
    // asked for its state.
    if (activity instanceof OrderSelectorActivity && !ActivityUtils.isActivityFinished(activity)) {
      // 当前在OrderSelectorActivity页面
      boolean isStrivingState = ((OrderSelectorActivity) activity).isStrivingOrder();
      Logger.getInstance().d(TAG, "orderselector activity state is legal, isStrivingOrder: " + isStrivingState);
      return isStrivingState;
    }
    return false;
  }

  @Override
  public LiveData<PageInfo> getPageInfoLiveData() {
    return pageInfoLiveData;
  }

  @Override
  public void setPageInfoLiveData(LiveData<PageInfo> pageInfoLiveData) {
    this.pageInfoLiveData = pageInfoLiveData;
  }

  @Override
  public void setCyborgDiversionInfoLiveData(LiveData<CyborgDiversionInfo> cyborgInfoLiveData) {
    this.cyborgDiversionInfoLiveData = cyborgInfoLiveData;
  }

  @Override
  public LiveData<CyborgDiversionInfo> getCyborgDiversionInfoLiveData() {
    return cyborgDiversionInfoLiveData;
  }

  /**
   * Maps selector screens to tracking page names and returns null for any other activity or
   * fragment, so it names only its own screens.
   */
  private static class OrderSelectorPageNameProvider implements TrackApi.PageNameProvider {

    @Override
    public String getActivityPageName(Activity activity) {
      if (activity instanceof OrderSelectorActivity) {
        return "order_selector";
      }
      return null;
    }

    @Override
    public String getFragmentPageName(Fragment fragment) {
      // Both instant-list fragment types share one page name, so tracking does not tell them
      // apart.
      if (fragment instanceof InstantOrderListFragment
          || fragment instanceof InstantListFragment) {
        return "order_selector_instant_list";
      } else if (fragment instanceof TimeFenceInterceptFragment) {
        return "order_selector_instant_intercept";
      }
      return null;
    }
  }
}
