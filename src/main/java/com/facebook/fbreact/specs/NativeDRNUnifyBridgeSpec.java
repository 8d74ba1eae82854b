package com.facebook.fbreact.specs;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * The spec of the DRN unify bridge module as JS sees it (`RTNUnifyBridge`).
 */
public abstract class NativeDRNUnifyBridgeSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "RTNUnifyBridge";

  public NativeDRNUnifyBridgeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void callNative(String func, ReadableMap param, Promise promise);

  @ReactMethod
  public abstract void callFusion(String cmd, ReadableMap obj, Promise promise);

  @ReactMethod
  public abstract void postDRNMessage(String type, ReadableMap msg, Promise promise);

  @ReactMethod
  public abstract void loadAllMethods(Promise promise);
}
