/*
 * Abstract TurboModule base named by NAME for JavaScript. It declares two blocking calls that each
 * return a map straight to the caller, and subclasses implement them.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeTurboOmegaSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboOmega";

  public NativeTurboOmegaSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap getOmegaIdSync(@Nullable com.facebook.react.bridge.ReadableMap arg);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap trackEventSync(com.facebook.react.bridge.ReadableMap arg);
}
