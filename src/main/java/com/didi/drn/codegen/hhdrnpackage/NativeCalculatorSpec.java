/*
 * Abstract React Native module base that exposes one asynchronous add call to JavaScript under the
 * name in NAME. A concrete subclass supplies the arithmetic and settles the Promise.
 */
package com.didi.drn.codegen.hhdrnpackage;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public abstract class NativeCalculatorSpec extends ReactContextBaseJavaModule implements com.facebook.react.turbomodule.core.interfaces.TurboModule {
  public static final String NAME = "DRNCalculator";

  public NativeCalculatorSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * The sum goes back through the promise, not a return value.
   */
  @ReactMethod
  public abstract void add(double a, double b, Promise promise);
}
