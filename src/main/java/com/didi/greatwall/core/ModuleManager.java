package com.didi.greatwall.core;

import com.didi.greatwall.protocol.ComponentListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The verification kit's modules in flight: the flow running a module (by its name, e.g. DOORGOD)
 * listens for its result, which the module hands back once.
 */
public final class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final Map<String, ComponentListener> listeners = new ConcurrentHashMap<>();

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void register(String module, ComponentListener listener) {
        listeners.put(module, listener);
    }

    /** Hands a module's result to the flow that ran it; a module no flow runs is dropped. */
    public void onModuleResult(String module, int code, JSONObject result) {
        ComponentListener listener = listeners.remove(module);
        if (listener != null) {
            listener.onFinish(code, result);
        }
    }
}
