package com.didi.sdk.foundation.drn.core.module.hh;

import com.didi.drn.codegen.hhdrnpackage.NativeCalculatorSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * The calculator turbo module that pages reach as {@link #NAME}: it adds two numbers.
 */
public class CalculatorModule extends NativeCalculatorSpec {

    public static final String NAME = NativeCalculatorSpec.NAME;

    public CalculatorModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void add(double a, double b, Promise promise) {
        promise.resolve(a + b);
    }
}
