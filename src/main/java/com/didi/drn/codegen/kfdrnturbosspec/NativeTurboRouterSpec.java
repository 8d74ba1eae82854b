/*
 * Abstract TurboModule base registered as NAME with three asynchronous calls. Each is settled
 * through a Promise rather than a return value, and a subclass implements them.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboRouterSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboRouter";

  public NativeTurboRouterSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * The only call here without an argument map.
   */
  @ReactMethod
  public abstract void openSystemSettingPage(com.facebook.react.bridge.Promise promise);

  /**
   * pop and push both take a map from JavaScript whose keys the subclass defines.
   */
  @ReactMethod
  public abstract void pop(com.facebook.react.bridge.ReadableMap arg, com.facebook.react.bridge.Promise promise);

  @ReactMethod
  public abstract void push(com.facebook.react.bridge.ReadableMap arg, com.facebook.react.bridge.Promise promise);
}
