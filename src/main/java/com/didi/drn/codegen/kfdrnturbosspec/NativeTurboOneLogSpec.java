/*
 * Abstract TurboModule base registered as NAME whose single asynchronous method hands a string
 * from JavaScript to a subclass; no result goes back.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboOneLogSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboLog";

  public NativeTurboOneLogSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * With a void return and no callback or promise, JavaScript cannot learn whether the call
   * succeeded.
   */
  @ReactMethod
  public abstract void logInfo(String msg);
}
