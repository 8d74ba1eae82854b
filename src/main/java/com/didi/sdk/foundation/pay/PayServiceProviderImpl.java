/*
 * Starts a payment for an order on the top Activity through UniversalPayAPI. It builds the payment
 * parameters from the access key id, the app token and, when one has been set, a ParamProvider. It
 * reports the outcome through the caller's PayCallback, and a missing or invalid top Activity or
 * any exception during setup also ends in onFailure. The listener set is static and is shared by
 * all instances.
 */
package com.didi.sdk.foundation.pay;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.PayServiceProvider;
import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.kf.universal.open.UniversalPayAPI;
import com.kf.universal.open.callback.UniversalPayCallback;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered through the SPI annotation as the PayServiceProvider implementation.
 */
@com.didichuxing.foundation.spi.annotation.ServiceProvider(value = PayServiceProvider.class)
public class PayServiceProviderImpl implements PayServiceProvider {

  /**
   * Prefix passed to Logger as the tag on performPay failures.
   */
  private static final String TAG = "PayService -> ";

  /**
   * Stays null until setParamProvider is called; while it is null, buildParams leaves wxAppId,
   * tcTerminal, host and theme unset.
   */
  private PayServiceProvider.ParamProvider paramProvider;

  /**
   * Backed by ConcurrentHashMap, so adding the same listener twice keeps one entry, and passing
   * null to add or remove throws NullPointerException.
   */
  static final Set<PayListener> listeners = Collections
      .newSetFromMap(new ConcurrentHashMap<PayListener, Boolean>());

  @Override
  public void setParamProvider(ParamProvider provider) {
    paramProvider = provider;
  }

  @Override
  public void performPay(String orderId, int channelId, final String description,
      final PayCallback callback) {
    FragmentActivity context = ActivityStack.getInstance().getTopActivity();
    // The check stops startPayActivity from being given a null or unusable Activity; the caller
    // hears onFailure at once.
    if (ActivityUtils.isActivityInvalid(context)) {
      if (callback != null) {
        callback.onFailure();
      }
      return;
    }
    // Setup errors end up here, for example a NumberFormatException when parseInt meets a
    // non-numeric access key id. They are logged and turned into onFailure.
    try {
      UniversalPayAPI.startPayActivity(context, buildParams(orderId, channelId),
          new UniversalPayCallback() {
            @Override
            public void onSuccess() {
              // The caller's description is shown as a toast before onSuccess fires.
              ToastManager.getInstance().show(description);
              if (callback != null) {
                callback.onSuccess();
              }
            }

            @Override
            public void onFailed() {
              if (callback != null) {
                callback.onFailure();
              }
            }
          });
    } catch (Exception e) {
      Logger.getInstance().error(TAG, "Failed to performPay. ", e);
      if (callback != null) {
        callback.onFailure();
      }
    }
  }


  @Override
  public void addPayListener(PayListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removePayListener(PayListener listener) {
    listeners.remove(listener);
  }

  private UniversalPayParams buildParams(String orderId, int channelId) {
    UniversalPayParams universalPayParams = new UniversalPayParams();
    universalPayParams.outTradeId = orderId;
    universalPayParams.source = channelId;
    // The provider's access key id is a String, so "12" becomes 12; a null or non-numeric value
    // throws, and performPay catches it.
    universalPayParams.accessKeyId = Integer.parseInt(AccessKeyProvider.getInstance()
        .getAccessKeyId());
    universalPayParams.outToken = AppInfo.getInstance().getToken();
    if (paramProvider != null) {
      universalPayParams.wxAppId = paramProvider.getWxAppId();
      universalPayParams.tcTerminal = paramProvider.getTerminal();
      universalPayParams.host = HostProvider.getInstance()
          .getHost(paramProvider.getHostKey());
      universalPayParams.theme = mapTheme(paramProvider.getTheme());
    }
    return universalPayParams;
  }

  private int mapTheme(int theme) {
    // Only 1 is kept as 1; any other value, such as 0 or 3, becomes 2.
    return theme == 1 ? 1 : 2;
  }

}
