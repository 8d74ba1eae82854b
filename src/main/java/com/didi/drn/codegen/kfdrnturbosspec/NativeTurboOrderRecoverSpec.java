/*
 * Abstract TurboModule base known to JavaScript as NAME, declaring one blocking call that takes a
 * map and returns a map; the subclass supplies the logic.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboOrderRecoverSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboOrderRecover";

  public NativeTurboOrderRecoverSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Because this is synchronous, the JavaScript thread waits until it returns.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap orderRecoverSync(com.facebook.react.bridge.ReadableMap arg);
}
