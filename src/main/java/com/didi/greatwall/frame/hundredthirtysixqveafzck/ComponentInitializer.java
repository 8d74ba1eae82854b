/*
 * Runs a server-configured sequence of components one after another and reports a single result to
 * the caller. `start` resolves each listed component id through `Hub` and initialises only the
 * first. Each component gets its own `ComponentCallback`, which waits for both the server init and
 * the component's own finish before acting. Depending on the component's mode and result, the
 * callback then syncs the result to the server, initialises the next component, or ends the run.
 * After the last component, a group sync decides the final code. The list, the class-to-data map
 * and the collected sub-results are shared by all callbacks and emptied by `clear` when the run
 * ends.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.frame.component.ComponentExtension;
import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.ComponentData;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.ReportUtils;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.FinishCallback;
import com.didi.greatwall.protocol.Procedure;
import com.didi.greatwall.protocol.VisibleComponent;
import com.didi.greatwall.util.log.Logger;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.spi.Hub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class ComponentInitializer {
    private Context context;
    /**
     * Read from the `"compId"` argument and written into every init request, report and sync map.
     */
    private String compId;
    /**
     * Original arguments; each component's `onCreate` receives a fresh copy of them, so one
     * component's additions never reach the next.
     */
    private Bundle bundle;
    private Logger log = Logger.getInstance();
    /**
     * Filled from the arguments; every request and report map starts as a copy of it and then
     * overrides `compId`, `subCompId`, `cmd` or `code`.
     */
    private Map<String, Object> baseParams = new HashMap<>();
    /**
     * Keeps the server's order minus unresolved ids; `startNext` finds the successor by position
     * in this list.
     */
    private List<Component> components = new LinkedList<>();
    /**
     * Linked so the final result object lists sub-results in the order their components were
     * synced.
     */
    private Map<String, JSONObject> subResults = new LinkedHashMap<>();
    /**
     * Keyed by class, so if two ids resolve to components of the same class, the later
     * `ComponentData` replaces the earlier.
     */
    private Map<Class<? extends Component>, ComponentData> componentDataByClass = new HashMap<>();

    /**
     * Only the first component is initialised here; every later one is started from its
     * predecessor's callback.
     */
    void start(Context context, Bundle args, FinishCallback callback, StartSceneResponseData data) {
        this.context = context;
        // get component data
        compId = args.getString("compId");
        bundle = args;

        BundleParams.copyBundle(args, baseParams);
        Collections.unmodifiableMap(baseParams);

        List<ComponentData> componentDataList = data.getComponents();

        // An empty list and a list whose ids all fail to resolve both end with code 4. When the
        // list is empty, onFinish(4) is reached once, here, and the check below is not reached.
        if (componentDataList.isEmpty()) {
            callback.onFinish(4, ErrorResponses.noExecutableComponents(context));
            return;

        } else {
            for (ComponentData componentData : componentDataList) {
                // A null lookup means no implementation is registered for the id; it is logged and
                // skipped, so for ids `a`, `b`, `c` with `b` unresolved the run is `a` then `c`.
                Component component = Hub.of(Component.class, componentData.getId()).any();
                if (component != null) {
                    components.add(component);
                    componentDataByClass.put(component.getClass(), componentData);
                    log.debug("add component " + component);
                } else {
                    log.warn("not found component,id = " + componentData.getId());
                }
            }
        }

        if (components.isEmpty()) {
            callback.onFinish(4, ErrorResponses.noExecutableComponents(context));

        } else {
            final Component component = components.get(0);
            // One object serves as both the init callback and the component's finish callback, so
            // it can match the two events.
            ComponentCallback componentCallback = new ComponentCallback(component, callback);
            initComponent(component, componentCallback, componentCallback);
        }
    }

    /**
     * 清楚缓存
     */
    private void clear() {
        log.debug("clear data......");
        components.clear();
        componentDataByClass.clear();
        subResults.clear();
    }

    private void initComponent(final Component component, final ComponentInitCallback callback, final FinishCallback finishCallback) {
        // Request data is layered: `baseParams` first, then extension params override them, then
        // `subCompId` and `compId` override both.
        Map<String, Object> data = new HashMap<>(baseParams);
        ComponentData componentData = componentDataByClass.get(component.getClass());
        // An empty string is used when no `ComponentData` is found; it still serves for the
        // extension lookup and the bundle key.
        final String subCompId = componentData == null ? "" : componentData.getId();
        final ComponentExtension.Extension extension = Hub.of(ComponentExtension.Extension.class, subCompId).any();
        if (extension != null) {
            Map<String, Object> params = extension.getParams(bundle);
            if (params != null) {
                data.putAll(params);
            }
        }

        // component data
        data.put("subCompId", subCompId);
        data.put("compId", compId);

        log.debug("init component data,data = " + data);

        // A separate report map, so extension params are not reported; its `code` is filled in
        // only once the init result is known.
        final Map<String, Object> b = new HashMap<>();
        b.putAll(baseParams);
        b.put("compId", compId);
        b.put("subCompId", subCompId);
        b.put("cmd", "COMPINIT");

        GreatWallHttp http = new GreatWallHttp();
        http.initComp(context, data, new ComponentInitCallback() {
            private Bundle resultBundle = new Bundle();

            @Override
            public void onSuccess(ComponentInitResponse response) {
                log.debug(subCompId + " onCreate,onSuccess response = " + response);
                Map<String, Object> busiMsgMap = response.busiMsg;
                // Only the four display keys are read from `busiMsg`, and only when their value is
                // an `ArrayList`; values of any other type are dropped.
                if (!busiMsgMap.isEmpty()) {
                    Object icon = busiMsgMap.get("logo");
                    if (icon != null && icon instanceof ArrayList) {
                        ArrayList logoList = (ArrayList) icon;
                        resultBundle.putStringArrayList("logo", logoList);
                    }
                    Object title = busiMsgMap.get("title");
                    if (title != null && title instanceof ArrayList) {
                        ArrayList titleList = (ArrayList) title;
                        resultBundle.putStringArrayList("title", titleList);
                    }
                    Object cont = busiMsgMap.get("cont");
                    if (cont != null && cont instanceof ArrayList) {
                        ArrayList contList = (ArrayList) cont;
                        resultBundle.putStringArrayList("cont", contList);
                    }
                    Object button = busiMsgMap.get("button");
                    if (button != null && button instanceof ArrayList) {
                        ArrayList buttonList = (ArrayList) button;
                        resultBundle.putStringArrayList("button", buttonList);
                    }
                }

                Map<String, Object> compParams = response.compParams;
                // `compParams` entries are written into the same bundle after the display lists,
                // each converted by `BundleUtil.putValue`.
                if (!compParams.isEmpty()) {
                    Iterator<Map.Entry<String, Object>> iterator = compParams.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        BundleUtil.putValue(resultBundle, key, value);
                    }
                }


                Bundle copyBundle = new Bundle(bundle);
                // The component's own results travel under `"key"` plus its id, for example
                // `"keyface"` for sub-component `"face"`.
                copyBundle.putBundle("key" + subCompId, resultBundle);

                // When an extension exists, it may rewrite or replace the bundle the component
                // receives.
                Bundle newBundle = extension == null ? copyBundle : extension.apply(copyBundle);
                b.put("code", 100000);
                ReportUtils.report(b);
                log.debug("onCreate params = " + newBundle);
                // `onCreate` runs before `callback.onSuccess`, so a component that finishes inside
                // `onCreate` reaches `ComponentCallback.onFinish` first, and that result is held
                // as pending.
                component.onCreate(context, newBundle, finishCallback);
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int errorTag, JSONObject data) {
                log.debug(subCompId + " onCreate,onFail code = " + errorTag + ",data = " + data);
                // The server's own code, not `errorTag`, is reported; `data` must be non-null
                // here.
                b.put("code", data.opt("code"));
                ReportUtils.report(b);
                callback.onFail(errorTag, data);
            }
        });
    }

    /**
     * Completes a component only after both init success and the component's finish have arrived,
     * in either order.
     */
    private class ComponentCallback implements ComponentInitCallback, FinishCallback {
        private final Component component;
        private final FinishCallback callback;
        private final ComponentData componentData;
        /**
         * Set by `onSuccess`; together with `finished`, decides whether `complete` can run.
         */
        private boolean succeeded;
        private boolean finished;
        /**
         * Holds a finish result that arrived before init success, for `onSuccess` to pass on.
         */
        private int pendingCode;
        private JSONObject pendingResult;

        public ComponentCallback(Component component, FinishCallback callback) {
            this.component = component;
            this.callback = callback;
            this.componentData = componentDataByClass.get(component.getClass());
        }

        @Override
        public synchronized void onSuccess(ComponentInitResponse response) {
            succeeded = true;
            log.debug(component + " onSuccess,success = " + succeeded + ",finish = " + finished);
            if (component instanceof VisibleComponent) {
                VisibleComponent visibleComponent = (VisibleComponent) component;
                log.debug(visibleComponent + " component start and resume");
                visibleComponent.start();
                visibleComponent.resume();
            }
            // If `onFinish` already ran during `onCreate`, the stored code and data complete the
            // component now; otherwise a `Procedure` is started and its finish will complete it.
            if (succeeded && finished) {
                complete(pendingCode, pendingResult);
            } else if (component instanceof Procedure) {
                // A step starts once created, unless creating it ended it, as its ProcedureHandler runs it.
                ((Procedure) component).start();
            }
        }

        @Override
        public synchronized void onFail(int errorTag, JSONObject data) {
            log.debug(component + " onCreate,onFail code = " + errorTag + ",data = " + data);
            callback.onFinish(errorTag, data);
        }

        @Override
        public synchronized void onFinish(int result, JSONObject data) {
            finished = true;
            log.debug(component + " onFinish,success = " + succeeded + ",finish = " + finished);
            if (succeeded && finished) {
                complete(result, data);
            } else {
                pendingCode = result;
                pendingResult = data;
            }
        }


        /**
         * Reports the component result as `COMPRET`, then picks how the run continues.
         */
        private void complete(final int result, final JSONObject data) {
            final Map<String, Object> b = new HashMap<>();
            b.putAll(baseParams);
            b.put("code", result);
            b.put("cmd", "COMPRET");
            b.put("subCompId", componentData.getId());
            b.put("compId", compId);

            ReportUtils.report(b);

            Map<String, Object> syncComponentStateParams = new HashMap<>(baseParams);

            // Result 2 stops the run; mode 1 moves on without a server sync whatever the result;
            // every other case is synced to the server first.
            if (result == 2 || componentData.getMode() == 1) {

                if (result == 2) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("msg", "component " + componentData.getId() + " stop");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finishWith(2, object);
                } else {
                    // Mode 1 components never add to `subResults`, so they are absent from the
                    // final result object.
                    startNext();
                }
            } else {

                syncComponentStateParams.put("result", result);
                syncComponentStateParams.put("subCompId", componentData.getId());
                log.debug("sync state to server,data = " + syncComponentStateParams);

                final Map<String, Object> postParams = new HashMap<>(
                        baseParams);
                postParams.put("cmd", "CITCOMP");
                postParams.put("compId", compId);
                postParams.put("subCompId", componentData.getId());
                GreatWallHttp http = new GreatWallHttp();
                http.syncCompState(context, syncComponentStateParams, component,
                        new RpcService.Callback<BaseData>() {
                            @Override
                            public void onSuccess(BaseData value) {
                                log.debug("sync to server success,value = " + value);
                                postParams.put("code", value.code);
                                // 100000 accepts the result and moves on; 100003 ends the run with
                                // code 1; any other server code ends it with code 4.
                                if (value.code == 100000) {
                                    // Null data and empty JSON objects are not recorded as
                                    // sub-results.
                                    if (data != null && data.keys().hasNext()) {
                                        subResults.put(componentData.getId(), data);
                                    }
                                    startNext();
                                } else {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("code", value.code);
                                        object.put("msg", value.msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (value.code == 100003) {
                                        finishWith(1, object);
                                    } else {
                                        finishWith(4, object);
                                    }
                                }
                                // Reported after the branch, with `code` set to the server's code.
                                ReportUtils.report(postParams);
                            }


                            @Override
                            public void onFailure(IOException e) {
                                // Network failures are reported with code -1 and end the run with
                                // code 4.
                                postParams.put("code", -1);
                                log.debug("sync to server fail,exception = " + e);

                                JSONObject object = new JSONObject();
                                try {
                                    object.put("msg", "[init component: "
                                            + componentData.getId() + "]  "
                                            + (e == null ? "" : e.getMessage()));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                finishWith(4, object);
                                ReportUtils.report(postParams);
                            }
                        });
            }

        }

        /**
         * Tears down the current component and empties shared state before notifying the caller,
         * so the caller always sees a cleared initializer.
         */
        private void finishWith(int result, JSONObject data) {
            // pause and stop component
            if (component instanceof VisibleComponent) {
                VisibleComponent visibleComponent = (VisibleComponent) component;
                visibleComponent.pause();
                visibleComponent.stop();
            }
            component.destroy();
            clear();
            callback.onFinish(result, data);
        }

        private void startNext() {
            // Index of the current component plus one; for example, the second of three components
            // gives index 2, and `size() > 2` picks the third.
            int index = components.indexOf(component) + 1;
            if (components.size() > index) {
                if (component instanceof VisibleComponent) {
                    VisibleComponent visibleComponent = (VisibleComponent) component;
                    // The current component is paused before the next one is initialised, but is
                    // stopped and destroyed only after the next one's init request has been
                    // issued.
                    visibleComponent.pause();
                }
                Component next = components.get(index);
                ComponentCallback componentCallback = new ComponentCallback(next, callback);
                initComponent(next, componentCallback, componentCallback);

                if (component instanceof VisibleComponent) {
                    VisibleComponent visibleComponent = (VisibleComponent) component;
                    visibleComponent.stop();
                }
                component.destroy();
            } else {
                // Last component: it is torn down before the group-level sync.
                if (component instanceof VisibleComponent) {
                    VisibleComponent visibleComponent = (VisibleComponent) component;
                    visibleComponent.pause();
                    visibleComponent.stop();
                }

                component.destroy();
                GreatWallHttp http = new GreatWallHttp();

                // Receives the group sync outcome; the group result, not the last component's
                // result, decides the caller's final code.
                FinishCallback finishCallback = new FinishCallback() {
                    @Override
                    public void onFinish(int result, JSONObject data) {
                        final Map<String, Object> b = new HashMap<>(baseParams);
                        b.put("cmd", "CITGRP");
                        // The group's `code` is reported only when the sync returned data.
                        b.put("code", data == null ? null : data.opt("code"));
                        b.put("compId", compId);
                        ReportUtils.report(b);
                        // On group success, each recorded sub-result is placed under its
                        // sub-component id, e.g. `{"a":{...},"c":{...}}`; a JSON error falls back
                        // to code 4.
                        if (result == 0) {
                            try {
                                JSONObject object = new JSONObject();
                                Set<String> set = subResults.keySet();
                                for (String subCompId : set) {
                                    object.put(subCompId, subResults.get(subCompId));
                                }
                                callback.onFinish(0, object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFinish(4, ErrorResponses.otherError(context));
                            }
                        } else {
                            // A non-zero group result is passed through, with a generic error
                            // payload when no data came back.
                            callback.onFinish(result, data == null ? ErrorResponses.otherError(context) : data);
                        }

                        // clear data
                        clear();
                    }
                };
                // The group sync carries only `baseParams`; `compId` is added solely to the report
                // map.
                http.syncGroup(context, finishCallback, baseParams);
            }
        }
    }

}
