/*
 * Abstract TurboModule base exposed as NAME that declares storage calls in pairs. Each
 * asynchronous form takes a map and a Promise, and the matching Sync form blocks and returns a map
 * directly. createStorageSync has no asynchronous partner.
 */
package com.didi.drn.codegen.kfdrnturbosspec;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeTurboStorageSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "KFDRNTurboStorage";

  public NativeTurboStorageSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Asynchronous variants name their map parameter arg0 and return nothing, so results reach
   * JavaScript only through the promise.
   */
  @ReactMethod
  public abstract void clearStorage(com.facebook.react.bridge.ReadableMap arg0, com.facebook.react.bridge.Promise promise);

  /**
   * Blocking variants take the same kind of map but make the JavaScript thread wait for the
   * returned map.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap clearStorageSync(com.facebook.react.bridge.ReadableMap arg);

  /**
   * Declared only as synchronous, so JavaScript always waits for it to finish.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap createStorageSync(com.facebook.react.bridge.ReadableMap arg);

  /**
   * getStorage and getStorageSync are separate abstract methods, so a subclass must implement
   * both.
   */
  @ReactMethod
  public abstract void getStorage(com.facebook.react.bridge.ReadableMap arg0, com.facebook.react.bridge.Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap getStorageSync(com.facebook.react.bridge.ReadableMap arg);

  @ReactMethod
  public abstract void removeStorage(com.facebook.react.bridge.ReadableMap arg0, com.facebook.react.bridge.Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap removeStorageSync(com.facebook.react.bridge.ReadableMap arg);

  @ReactMethod
  public abstract void setStorage(com.facebook.react.bridge.ReadableMap arg0, com.facebook.react.bridge.Promise promise);

  @ReactMethod(isBlockingSynchronousMethod = true)
  public abstract com.facebook.react.bridge.WritableMap setStorageSync(com.facebook.react.bridge.ReadableMap arg);
}
