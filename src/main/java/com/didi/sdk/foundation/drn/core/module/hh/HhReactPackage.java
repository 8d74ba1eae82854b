/*
 * Registers one native module, CalculatorModule, and one view manager, ColoredViewManager, with
 * React Native as a TurboReactPackage. The module info map lists only CalculatorModule, as a turbo
 * module that has constants and needs no eager init. React Native then creates the module on
 * demand by asking getModule for that name. createViewManagers builds a new list with a fresh
 * ColoredViewManager on each call.
 */
package com.didi.sdk.foundation.drn.core.module.hh;

import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HhReactPackage extends TurboReactPackage {

    @Override
    public NativeModule getModule(String name, ReactApplicationContext context) {
        // Any other name yields null, which tells React Native that this package does not provide
        // that module.
        if(name.equals(CalculatorModule.NAME)) {
            return new CalculatorModule(context);
        }
        return null;
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // The lambda rebuilds the info map each time the provider is queried.
        return () -> getModuleInfos();
    }

    private static Map getModuleInfos() {
        Map<String, ReactModuleInfo> moduleInfos = new HashMap<>();
        moduleInfos.put(CalculatorModule.NAME,
                new ReactModuleInfo(
                        CalculatorModule.NAME,
                        CalculatorModule.NAME,
                        false, // canOverrideExistingModule
                        false, // needsEagerInit
                        true, // hasConstants
                        false, // isCxxModule
                        true // isTurboModule
                ));
        return moduleInfos;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new java.util.ArrayList<>();
        viewManagers.add(new ColoredViewManager(reactContext));
        return viewManagers;
    }
}
