/*
 * Abstract TurboModule base exposed as NAME. It mixes one blocking status query with two
 * asynchronous calls that settle a Promise, and subclasses implement all three.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboPermissionSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboPermission";

  public NativeTurboPermissionSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Returns its map directly to JavaScript, which waits for it.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap getAuthStatusSync(com.facebook.react.bridge.ReadableMap arg);

  /**
   * Takes no argument map, only the promise to settle.
   */
  @ReactMethod
  public abstract void getNotificationAuthStatusAsync(com.facebook.react.bridge.Promise promise);

  @ReactMethod
  public abstract void requestAuth(com.facebook.react.bridge.ReadableMap arg, com.facebook.react.bridge.Promise promise);
}
