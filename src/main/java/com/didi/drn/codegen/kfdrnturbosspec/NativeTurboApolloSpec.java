/*
 * Abstract TurboModule base registered as NAME. It declares a blocking call that takes and returns
 * a map, and a callback registration; subclasses implement both.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboApolloSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboApollo";

  public NativeTurboApolloSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * isBlockingSynchronousMethod makes the JavaScript thread wait until this map is returned.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap getToggleSync(com.facebook.react.bridge.ReadableMap arg);

  @ReactMethod
  public abstract void registerCacheLoadedListener(com.facebook.react.bridge.Callback cb);
}
