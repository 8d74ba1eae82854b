/*
 * Declares the JS-facing contract of the RTNUnifyBridge module as a ReactContextBaseJavaModule
 * that also marks itself a TurboModule. Subclasses supply every @ReactMethod. Each method answers
 * asynchronously through its Promise rather than through a return value.
 */
package com.didi.drn.turbo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

/**
 * Exposed to JS under the name `RTNUnifyBridge`
 */
public abstract class NativeUnifyBridgeSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * getName returns this value, so it is the name JS uses to look up the module.
   */
  public static final String NAME = "RTNUnifyBridge";

  public NativeUnifyBridgeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public abstract void add(double a, double b, Promise promise);

  @ReactMethod
  public abstract void callNative(String cmd, ReadableMap obj, Promise promise);

  @ReactMethod
  public abstract void callFusion(String cmd, ReadableMap obj, Promise promise);

  @ReactMethod
  public abstract void loadAllMethods(Promise promise);

  @ReactMethod
  public abstract void postDRNMessage(String type, ReadableMap msg, Promise promise);
}
