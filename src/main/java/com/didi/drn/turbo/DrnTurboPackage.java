/*
 * Registers three native modules with React Native's TurboModule loader: the RTNUnifyBridge
 * bridge, a replacement ExceptionsManager and HeadlessJsTaskSupport. getModule creates a module on
 * demand from its name. The info provider describes the same three names, so the two lists have to
 * stay in step when a module is added or renamed.
 */
package com.didi.drn.turbo;

import com.didi.drn.exception.DRNExceptionsManagerModule;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.modules.core.HeadlessJsTaskSupportModule;

import java.util.HashMap;
import java.util.Map;

public class DrnTurboPackage extends TurboReactPackage {
    @Override
    public NativeModule getModule(String name, ReactApplicationContext reactApplicationContext) {
        // Any name that matches none of the branches below returns null, meaning this package does
        // not provide that module.
        if (name.equals(com.didi.drn.turbo.UnifyBridgeModule.NAME)) {
            return new com.didi.drn.turbo.UnifyBridgeModule(reactApplicationContext);
        } else if (name.equals("ExceptionsManager")) {
            // The exceptions module is built with a DisabledDevSupportManager rather than a live
            // dev-support manager.
            return new DRNExceptionsManagerModule(reactApplicationContext, new DisabledDevSupportManager());
        } else if (name.equals("HeadlessJsTaskSupport")) {
            return new HeadlessJsTaskSupportModule(reactApplicationContext);
        } else {
            return null;
        }
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // The lambda rebuilds the map each time the provider is asked.
        return () -> createModuleInfos();
    }


    private static Map createModuleInfos() {
        java.util.Map<String, ReactModuleInfo> moduleInfos = new HashMap();

        // Flags in order are canOverrideExistingModule, needsEagerInit, hasConstants, isCxxModule
        // and isTurboModule, so the bridge is a lazily created TurboModule that does not replace
        // an existing module.
        moduleInfos.put(
            com.didi.drn.turbo.UnifyBridgeModule.NAME,
            new ReactModuleInfo(
                com.didi.drn.turbo.UnifyBridgeModule.NAME,
                com.didi.drn.turbo.UnifyBridgeModule.NAME,
                false,
                false,
                true,
                false,
                true));

        // canOverrideExistingModule is true here, so this entry may replace the core module of the
        // same name.
        moduleInfos.put(
            "ExceptionsManager",
            new ReactModuleInfo(
                "ExceptionsManager",
                "ExceptionsManager",
                true,
                false,
                true,
                false,
                true));

        // Like ExceptionsManager, this entry is flagged to override a core module of the same
        // name.
        moduleInfos.put(
            "HeadlessJsTaskSupport",
            new ReactModuleInfo(
                "HeadlessJsTaskSupport",
                "HeadlessJsTaskSupport",
                true,
                false,
                true,
                false,
                true));

        return moduleInfos;
    }
}
