/*
 * Abstract TurboModule base exposed to JavaScript as NAME, with one asynchronous request call that
 * takes an argument map and answers through a Promise.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboNetworkSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboNetwork";

  public NativeTurboNetworkSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Nothing is returned directly, so the subclass has to resolve or reject the promise.
   */
  @ReactMethod
  public abstract void request(com.facebook.react.bridge.ReadableMap arg, com.facebook.react.bridge.Promise promise);
}
