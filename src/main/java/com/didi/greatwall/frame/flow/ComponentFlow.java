/*
 * Runs a server-defined sequence of components one after another, then submits the combined
 * outcome. start resolves each component id to an implementation through ServiceLoader, and a
 * single ComponentStep acts as the FinishCallback that every component reports to. Before a
 * component becomes current, its init data is fetched. It is then created, started and resumed
 * while still at the head of the shared list, and only after that is it removed and handed to
 * ComponentStep. When it finishes, its result may be synced, it is paused, stopped and destroyed,
 * and the next one is prepared; once the list is empty, submit reports the merged results to the
 * caller.
 */
package com.didi.greatwall.frame.flow;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.frame.component.ComponentExtension;
import com.didi.greatwall.frame.http.BaseData;
import com.didi.greatwall.frame.http.ComponentData;
import com.didi.greatwall.frame.http.ComponentInitResponse;
import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallHttp.HttpAction;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.BundleParams;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.BundleUtil;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.FinishCallback;
import com.didi.greatwall.protocol.LifecycleComponent;
import com.didi.greatwall.util.log.Logger;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loop components
 */

class ComponentFlow {

    /**
     * Kept from start so that submit and request can build RPC calls after the flow is running.
     */
    private Context context;
    /**
     * Taken from the intent bundle under compId and sent with every init request alongside
     * subCompId.
     */
    private String compId;
    /**
     * Counts submit retries across both the error-code path and the IO-failure path; the
     * post-increment with <= 2 lets three retries through, so submit is called at most four times.
     */
    private int submitRetries;
    /**
     * Shared by every sync request of the flow and only ever incremented, so retries used by one
     * component leave fewer for later ones; with < 2, at most two retries happen in total.
     */
    private int initRetries;
    /**
     * Components still waiting to run. Index 0 is the one being prepared, and a component is
     * removed only after it has been created and started.
     */
    private List<Component> components = new LinkedList<>();
    /**
     * Keyed by component class, so two ids that load the same class share one entry and the later
     * ComponentData wins.
     */
    private Map<Class<? extends Component>,
            ComponentData> componentDataMap = new HashMap<>();
    /**
     * Request parameters copied from the intent bundle. Each step copies them into a fresh map
     * before adding per-call keys, so those keys never land in this map.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * A TreeMap, so submit walks the component ids in sorted order when building its result
     * object.
     */
    private Map<String, JSONObject> subResults = new TreeMap<>();
    /**
     * The single FinishCallback passed to every component; it is created in start before any init
     * call.
     */
    private ComponentStep stepCallback;

    /**
     * Loads the components in dada's order and fetches init data for the first one; an empty
     * component list finishes at once with errno 0 and no data.
     */
    void start(final Context context, final Bundle intentBundle,
               final FinishCallback callback, StartSceneResponseData dada) {

        this.context = context;
        compId = intentBundle.getString("compId");
        BundleParams.copyBundle(intentBundle, params);
        Collections.unmodifiableMap(params);
        List<ComponentData> componentsData = dada.getComponents();
        if (componentsData.isEmpty()) {
            callback.onFinish(0, null);
            return;
        }
        // Ids with no registered implementation are logged and skipped, so the run order is dada's
        // order minus those ids.
        for (ComponentData data : componentsData) {
            Component component = (Component) ServiceLoader.load(Component.class,
                    data.getId()).get();
            if (component != null) {
                components.add(component);
                componentDataMap.put(component.getClass(), data);
                logger.info("add component " + component);
            } else {
                logger.error("not found component,id = " + data.getId());
            }
        }
        // Built before init because both init and the components call back into it.
        stepCallback = new ComponentStep(context, intentBundle, callback);
        stepCallback.init(new InitCallback() {
            @Override
            public void onSuccess(ComponentInitResponse initResponse) {
                // The order matters: the head is started while still at index 0, then
                // nextComponent removes it and makes it the current component of stepCallback.
                startFirstComponent();
                nextComponent(callback, null);
            }

            @Override
            public void onFail(int errno, JSONObject respDat) {
                // An init failure ends the flow with the errno passed up from ComponentStep, which
                // fetchInitData always sets to 4.
                callback.onFinish(errno, respDat);
            }
        });
    }

    /**
     * Sends the shared params to the submit endpoint and, on success, reports every recorded
     * sub-result in one JSON object keyed by component id; each failure reaches the caller as
     * errno 4 with null data.
     */
    private void submit(final FinishCallback callback, final JSONObject response) {
        new RpcRequest(context).create(GreatWallHttp.Api.class, GreatWallHttp.BASE_URL).submit(params,
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((GreatWallResponse) o);
                    }

                    public void handleResponse(GreatWallResponse<BaseData> data) {
                        HttpAction error = GreatWallHttp.checkErrno(data.getErrno());

                        // A RETRY errno resubmits while the counter allows. Once the retries are
                        // used up, RETRY falls through to the final else and finishes with 4.
                        if (error == HttpAction.RETRY && submitRetries++ <= 2) {
                            submit(callback, response);
                        } else if (error == HttpAction.SUCCESS) {
                            BaseData baseData = data.getData();
                            if (baseData == null) {
                                if (null != callback) {
                                    callback.onFinish(4, null);
                                }
                                return;
                            }
                            // baseData is known to be non-null here, so this branch runs whenever
                            // a callback is present; a non-SUCCESS code is not retried.
                            if (baseData != null && callback != null) {
                                HttpAction subError = GreatWallHttp.checkCode(baseData.code);
                                if (subError == HttpAction.SUCCESS) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // For example, subResults holding "b" and "a" is walked as
                                        // a then b, and each stored object is put under its own
                                        // id.
                                        for (String componentId : subResults.keySet()) {
                                            jsonObject.put(componentId, subResults.get(componentId));
                                        }
                                        callback.onFinish(0, jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onFinish(4, null);
                                    }
                                } else {
                                    callback.onFinish(4, null);
                                }
                            }
                        } else {
                            callback.onFinish(4, null);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // IO failures share the counter with RETRY errnos, so any mix of the two
                        // still stops after three retries.
                        if (submitRetries++ <= 2) {
                            submit(callback, response);
                        } else {
                            callback.onFinish(4, null);
                        }
                    }
                });
    }

    /**
     * Advances the flow. With components left, it only detaches the head and makes it current,
     * because init has already created and started that head; with none left, it submits.
     */
    private void nextComponent(final FinishCallback callback, JSONObject response) {
        if (components.isEmpty()) {
            submit(callback, response);
        } else {
            Component component = components.remove(0);
            stepCallback.setComponent(component);
        }
    }

    /**
     * Only a LifecycleComponent head gets onStart and onResume; other components are only created
     * in init.
     */
    private void startFirstComponent() {
        if (components.isEmpty()) {
            return;
        }
        Component first = components.get(0);
        if (first instanceof LifecycleComponent) {
            LifecycleComponent lifecycle = (LifecycleComponent) first;
            logger.info(lifecycle + " component start and resume");
            lifecycle.onStart();
            lifecycle.onResume();
        }
    }

    /**
     * Drops the components still queued so nothing further runs, then reports the given errno and
     * data to the caller.
     */
    private void finish(FinishCallback callback, int errno, JSONObject data) {
        components.clear();
        callback.onFinish(errno, data);
    }

    private Logger logger = Logger.getInstance();

    /**
     * Syncs one component's result to the server through syncResult and reports a BaseData or a
     * failure to callback; RETRY from either the errno or the code re-sends the same params.
     */
    private void request(final Context context, final Map<String, Object> params, final Component component,
                         final RpcService.Callback<BaseData> callback) {

        // components with report type 1 skip the server sync
        ComponentData componentData = componentDataMap.get(component.getClass());
        // In this case the callback receives null instead of a BaseData.
        if (componentData.getReportType() == 1) {
            callback.onSuccess(null);
            return;
        }

        new RpcRequest(context).create(GreatWallHttp.Api.class, GreatWallHttp.BASE_URL).syncResult(params,
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((GreatWallResponse) o);
                    }

                    public void handleResponse(GreatWallResponse<BaseData> data) {

                        HttpAction errnoAction = GreatWallHttp.checkErrno(data.getErrno());
                        if (errnoAction == HttpAction.RETRY && initRetries++ < 2) {
                            request(context, params, component, callback);
                        } else if (errnoAction != HttpAction.SUCCESS) {
                            // A non-retryable errno, or a RETRY after the retries are used up,
                            // fails with a null exception.
                            callback.onFailure(null);
                        } else {
                            try {
                                BaseData roomBaseData = data.getData();
                                // A missing data object throws here and is caught below, ending in
                                // onFailure(null).
                                HttpAction action = GreatWallHttp.checkCode(roomBaseData.code);
                                if (action == HttpAction.SUCCESS) {
                                    callback.onSuccess(roomBaseData);
                                } else if (action == HttpAction.RETRY && initRetries++ < 2) {
                                    request(context, params, component, callback);
                                } else {
                                    callback.onFailure(null);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                callback.onFailure(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // This is the only path that passes the IOException on, and it does so
                        // only once the retries are exhausted.
                        if (initRetries++ < 2) {
                            request(context, params, component, callback);
                        } else {
                            callback.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Receives each component's finish result, decides whether to sync it, then tears the
     * component down and prepares the next one; it also owns the init request that creates each
     * component.
     */
    private class ComponentStep implements FinishCallback {

        private Context context;
        private Bundle bundle;
        private FinishCallback callback;
        /**
         * Counts init-data retries for all components of the flow, since one ComponentStep serves
         * the whole run.
         */
        private int retryCount;
        /**
         * The current component, set by nextComponent. It stays set while the next component is
         * being initialised, so handleResult still destroys the one that finished.
         */
        private Component component;

        ComponentStep(Context context, Bundle savedInstance, FinishCallback callback) {
            this.context = context;
            this.bundle = savedInstance;
            this.callback = callback;
        }

        /**
         * Called by the current component when it ends. The sync request carries result and
         * subCompId on a copy of params, and handleResult runs only after that sync succeeds.
         */
        @Override
        public void onFinish(final int errno, final JSONObject data) {
            final ComponentData componentData = componentDataMap.get(component.getClass());
            Map<String, Object> values = new HashMap<>(params);
            // results other than 2 are synced to the server for components of report type 2
            if (errno != 2 && componentData.getReportType() == 2) {
                values.put("result", errno);
                values.put("subCompId", componentData.getId());
                logger.info("sync state to server,data = " + values);
                request(context, values, component, new RpcService.Callback<BaseData>() {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        handleResponse(baseData);
                    }

                    public void handleResponse(BaseData baseData) {
                        logger.info("sync to server success,value = " + baseData);
                        // Only non-empty result objects from a synced component are stored, so
                        // components that take the else branch add nothing to submit's output.
                        if (data != null && data.keys().hasNext()) {
                            subResults.put(componentData.getId(), data);
                        }
                        handleResult(errno, data);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        logger.info("sync to server fail,exception = " + e);
                        // A failed sync destroys the component and ends the flow with 4 directly,
                        // without going through handleResult.
                        component.onDestroy();
                        finish(callback, 4, null);
                    }
                });
            } else {
                handleResult(errno, data);
            }
        }

        /**
         * Pauses and stops the current lifecycle component, then branches on errno: 0 and 3
         * continue the flow, and any other value destroys the component and ends with that errno
         * and data. For example, errno 3 with one more component queued initialises that one
         * before this one is destroyed.
         */
        private void handleResult(final int errno, final JSONObject data) {

            if (component != null && component instanceof LifecycleComponent) {
                logger.info(component + " component pause and stop");
                ((LifecycleComponent) component).onPause();
                ((LifecycleComponent) component).onStop();
            }
            if (errno != 0 && errno != 3) {
                component.onDestroy();
                finish(callback, errno, data);
            } else if (!components.isEmpty()) {
                // The next component is fetched, created and started before this one is destroyed;
                // only after that does nextComponent make it current.
                init(new InitCallback() {
                    @Override
                    public void onSuccess(ComponentInitResponse response) {
                        startFirstComponent();
                        logger.info(component + " component destroy");
                        component.onDestroy();
                        nextComponent(callback, data);
                    }

                    @Override
                    public void onFail(int errno, JSONObject data) {
                        // When init fails for the next component, it has not been created; only
                        // the current one is destroyed before the flow ends.
                        logger.info(component + " component destroy");
                        component.onDestroy();
                        finish(callback, errno, data);
                    }
                });
            } else {
                // This was the last component: it is destroyed, and nextComponent goes on to
                // submit.
                component.onDestroy();
                nextComponent(callback, data);
            }
        }

        /**
         * Called only from nextComponent, after the component has already been created with this
         * step as its callback.
         */
        void setComponent(Component component) {
            this.component = component;
        }

        /**
         * Fetches init data for the component at the head of the list, builds its creation bundle
         * and calls its onCreate with this step as callback. With an empty list it does nothing
         * and initCallback is never called.
         */
        void init(final InitCallback initCallback) {
            if (!components.isEmpty()) {
                final Map<String, Object> values = new HashMap<>(params);
                final Component first = components.get(0);
                ComponentData cData = componentDataMap.get(first.getClass());
                final String subCompId = (cData == null) ? "" : cData.getId();
                values.put("subCompId", subCompId);
                values.put("compId", compId);
                logger.info("init component data,subCompId = " + subCompId + ",compId = " + compId);
                fetchInitData(context, values, new InitCallback() {

                    // One bundle per init request, filled from busiMsg and compParams and then
                    // nested into the copied intent bundle.
                    Bundle compBundle = new Bundle();

                    @Override
                    public void onSuccess(ComponentInitResponse response) {
                        logger.info(subCompId + " onHeadCreate,onSuccess response = " + response);
                        Map<String, Object> busiMsg = response.busiMsg;
                        // Only ArrayList values are copied from busiMsg, under the keys logo,
                        // title, cont and button; values of any other type are ignored.
                        if (!busiMsg.isEmpty()) {
                            Object logo = busiMsg.get("logo");
                            if (logo != null && logo instanceof ArrayList) {
                                ArrayList<String> logoUrl = (ArrayList<String>) logo;
                                compBundle.putStringArrayList("logo", logoUrl);
                            }
                            Object title = busiMsg.get("title");
                            if (title != null && title instanceof ArrayList) {
                                ArrayList<String> titles = (ArrayList<String>) title;
                                compBundle.putStringArrayList("title", titles);
                            }
                            Object cont = busiMsg.get("cont");
                            if (cont != null && cont instanceof ArrayList) {
                                ArrayList<String> content = (ArrayList<String>) cont;
                                compBundle.putStringArrayList("cont", content);
                            }
                            Object button = busiMsg.get("button");
                            if (button != null && button instanceof ArrayList) {
                                ArrayList<String> buttons = (ArrayList<String>) button;
                                compBundle.putStringArrayList("button", buttons);
                            }
                        }
                        Map<String, Object> compParams = response.compParams;
                        // Each compParams entry is added through BundleUtil.putValue to the same
                        // bundle that holds the busiMsg lists.
                        if (!compParams.isEmpty()) {
                            for (Map.Entry<String, Object> entry : compParams.entrySet()) {
                                String key = entry.getKey();
                                Object value = entry.getValue();
                                BundleUtil.putValue(compBundle, key, value);
                            }
                        }
                        // The intent bundle is copied, so each component sees the original extras
                        // plus its own nested bundle; for subCompId "7", the nested key is key7.
                        final Bundle fetchData = new Bundle(bundle);
                        fetchData.putBundle("key" + subCompId, compBundle);
                        // A ParamsHandler registered under subCompId may replace the bundle given
                        // to onCreate; without one, the copy is passed as is.
                        ComponentExtension.ParamsHandler extension = (ComponentExtension.ParamsHandler) ServiceLoader.load(ComponentExtension.ParamsHandler.class, subCompId).get();
                        if (extension != null) {
                            Bundle extBundle = extension.handle(fetchData);
                            logger.info("onCreate params = " + extBundle);
                            first.onCreate(context, extBundle, ComponentStep.this);
                        } else {
                            logger.info("onCreate params = " + fetchData);
                            first.onCreate(context, fetchData, ComponentStep.this);
                        }
                        // initCallback runs only after onCreate returns, so the flow starts a
                        // component only once it has been created.
                        initCallback.onSuccess(response);
                    }

                    @Override
                    public void onFail(int errno, JSONObject data) {
                        logger.info(subCompId + " onHeadCreate,onFail" + " code = " + errno + ",data = " + data);
                        initCallback.onFail(errno, data);
                    }
                });
            }
        }

        /**
         * Requests init data through initComponent and retries a RETRY errno or code while
         * retryCount is below 2. Every failure, including a missing response object, reports errno
         * 4 with null data.
         */
        private void fetchInitData(Context context, Map<String, Object> params, final InitCallback initCallback) {
            final Context ctx = context;
            final Map<String, Object> values = params;
            new RpcRequest(ctx).create(GreatWallHttp.Api.class, GreatWallHttp.BASE_URL).initComponent(params,
                    new RpcService.Callback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((GreatWallResponse) o);
                        }

                        public void handleResponse(GreatWallResponse<ComponentInitResponse> data) {
                            logger.info("init component data onSuccess,value = " + data);
                            try {
                                HttpAction action = GreatWallHttp.checkErrno(data.getErrno());
                                if (action == HttpAction.SUCCESS) {
                                    ComponentInitResponse initResponse = data.getData();
                                    HttpAction initAction = GreatWallHttp.checkCode(initResponse.code);
                                    if (initAction == HttpAction.SUCCESS) {
                                        initCallback.onSuccess(initResponse);
                                    } else if (initAction == HttpAction.RETRY && retryCount++ < 2) {
                                        fetchInitData(ctx, values, initCallback);
                                    } else if (initCallback != null) {
                                        initCallback.onFail(4, null);
                                    }
                                } else if (action == HttpAction.RETRY && retryCount++ < 2) {
                                    fetchInitData(ctx, values, initCallback);
                                } else if (initCallback != null) {
                                    initCallback.onFail(4, null);
                                }
                            } catch (Exception e) {
                                initCallback.onFail(4, null);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(IOException e) {
                            logger.info("init component data onFailure,exception = " + e);
                            if (initCallback != null) {
                                initCallback.onFail(4, null);
                            }
                        }
                    });
        }

    }

    /**
     * Reports the outcome of an init request; the wrapper inside init calls onSuccess only after
     * the head component has been created.
     */
    interface InitCallback {

        void onSuccess(ComponentInitResponse response);

        void onFail(int errno, JSONObject data);
    }
}
