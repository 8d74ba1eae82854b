/*
 * The HTTP client kit: sends each request with
 * OkHttp and hands the answer, parsed by Gson as the callback's type argument, to the callback on
 * the thread that the request asks for. Requests that name no host go to the app's default base
 * url (from init, else the app's host setting). NetClient, NetService, NetEngine and
 * NetRequestManager are other names for this client.
 */
package com.didi.sdk.foundation.net;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.app.AppConfig;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetManager {
    /** Error number of a request that got no answer. */
    public static final int ERRNO_NETWORK = -1;
    /** Error number of an answer that could not be read as the callback's type. */
    public static final int ERRNO_PARSE = -2;

    public static final NetManager instance = new NetManager();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private volatile NetInitCallBack initCallBack;

    protected NetManager() {
    }

    public static NetManager getInstance() {
        return instance;
    }

    public static NetManager get() {
        return instance;
    }

    public void init(NetInitCallBack callBack) {
        initCallBack = callBack;
    }

    /** The app's settings given to init; null before. */
    public NetInitCallBack getConfig() {
        return initCallBack;
    }

    /** Whether the app gave a strategy for dropping private headers and parameters. */
    public boolean isPrivacyEnabled() {
        NetInitCallBack cb = initCallBack;
        return cb != null && cb.getNetPrivacyParamStrategy() != null;
    }

    /** The scheme and authority of a url ("http://host:port"); the text itself when it has none. */
    public static String getHostUrl(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            return url;
        }
        String hostUrl = parsed.scheme() + "://" + parsed.host();
        return parsed.port() == HttpUrl.defaultPort(parsed.scheme()) ? hostUrl : hostUrl + ":" + parsed.port();
    }

    /** Sends the request; returns its handle for cancel. */
    public Object send(NetParam request, NetRequestCallback<?> callback) {
        return enqueue(request, callback);
    }

    public Object sendRequest(NetParam request, NetRequestCallback<?> callback) {
        return enqueue(request, callback);
    }

    public Object execute(NetParam request, NetRequestCallback<?> callback) {
        return enqueue(request, callback);
    }

    public Object request(NetParam request, NetRequestCallback<?> callback) {
        return enqueue(request, callback);
    }

    /** Stops a request by the handle that send returned, or every request with that tag. */
    public void cancel(Object handle) {
        if (handle == null) {
            return;
        }
        if (handle instanceof Call) {
            ((Call) handle).cancel();
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (handle.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (handle.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    String resolveUrl(NetParam p) {
        String base = p.getHost();
        String path = p.getPath();
        String url = p.getUrl();
        if (url != null) {
            if (isAbsolute(url) && base == null) {
                base = url;
            } else if (path == null) {
                path = url;
            } else if (base == null) {
                base = url;
            }
        }
        if (path != null && isAbsolute(path)) {
            return path;
        }
        if (base == null || base.isEmpty()) {
            NetInitCallBack cb = initCallBack;
            base = cb != null && cb.getDefaultBaseApiUrl() != null ? cb.getDefaultBaseApiUrl() : AppConfig.getHost();
        }
        if (!isAbsolute(base)) {
            base = "http://" + base;
        }
        if (path == null || path.isEmpty()) {
            return base;
        }
        return stripEnd(base) + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static boolean isAbsolute(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private static String stripEnd(String base) {
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private Object enqueue(NetParam p, NetRequestCallback<?> callback) {
        String url = resolveUrl(p);
        String id = p.getRequestId() != null ? p.getRequestId() : url;
        Request request;
        try {
            request = buildRequest(p, url);
        } catch (IllegalArgumentException e) {
            deliverError(p, callback, id, new BaseNetResponse(ERRNO_NETWORK, e.getMessage()));
            return null;
        }
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    deliverError(p, callback, id, new BaseNetResponse(ERRNO_NETWORK, e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    handle(p, callback, id, response);
                } catch (IOException e) {
                    if (!c.isCanceled()) {
                        deliverError(p, callback, id, new BaseNetResponse(ERRNO_NETWORK, e.getMessage()));
                    }
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    private Request buildRequest(NetParam p, String url) {
        NetInitCallBack cb = initCallBack;
        Map<String, Object> params = new LinkedHashMap<>();
        if (cb != null) {
            Map<String, Object> common = cb.getCommonParams(p, url);
            if (common != null) {
                params.putAll(common);
            }
        }
        params.putAll(p.getParams());
        Map<String, Object> headers = new HashMap<>();
        if (cb != null && cb.getCommonHeaders(url) != null) {
            headers.putAll(cb.getCommonHeaders(url));
        }
        INetPrivacyParamStrategy privacy = cb == null ? null : cb.getNetPrivacyParamStrategy();
        if (privacy != null) {
            if (privacy.hasPrivacyParamConfig(url)) {
                params.keySet().removeIf(key -> privacy.shouldRemovePrivacyParam(key, url));
                putAll(params, privacy.getAddPrivacyParam(url));
            }
            if (privacy.hasPrivacyHeaderConfig(url)) {
                headers.keySet().removeIf(key -> privacy.shouldRemovePrivacyHeader(key, url));
                putAll(headers, privacy.getAddHeaderParam(url));
            }
        }

        HttpUrl httpUrl = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder().tag(p.getTag());
        for (Map.Entry<String, Object> h : headers.entrySet()) {
            if (h.getValue() != null) {
                builder.header(h.getKey(), String.valueOf(h.getValue()));
            }
        }
        NetRequestType type = p.getRequestType();
        if (p.getBody() != null) {
            builder.url(withQuery(httpUrl, params)).post(RequestBody.create(FORM, p.getBody()));
        } else if (type == NetRequestType.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            builder.url(httpUrl).post(form.build());
        } else if (type == NetRequestType.POST_JSON) {
            builder.url(httpUrl).post(RequestBody.create(JSON, gson.toJson(params)));
        } else {
            builder.url(withQuery(httpUrl, params)).get();
        }
        return builder.build();
    }

    private static void putAll(Map<String, Object> to, Map<String, Object> from) {
        if (from != null) {
            to.putAll(from);
        }
    }

    private static HttpUrl withQuery(HttpUrl url, Map<String, Object> params) {
        HttpUrl.Builder b = url.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return b.build();
    }

    private void handle(NetParam p, NetRequestCallback<?> callback, String id, Response response)
            throws IOException {
        if (!response.isSuccessful()) {
            deliverError(p, callback, id, new BaseNetResponse(response.code(), response.message()));
            return;
        }
        byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
        Type type = responseType(callback);
        if (type == byte[].class) {
            deliver(p, callback, id, bytes);
            return;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (type == String.class || p.getRequestType() == NetRequestType.SIMPLE_GET_DATA) {
            deliver(p, callback, id, text);
            return;
        }
        Object value;
        try {
            value = gson.fromJson(text, type);
        } catch (JsonParseException e) {
            deliverError(p, callback, id, new BaseNetResponse(ERRNO_PARSE, e.getMessage()));
            return;
        }
        NetInitCallBack cb = initCallBack;
        if (value instanceof BaseNetResponse && cb != null
                && cb.isInvalidTicket(((BaseNetResponse) value).errno)) {
            cb.logout(((BaseNetResponse) value).errmsg);
        }
        deliver(p, callback, id, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(NetParam p, NetRequestCallback<?> callback, String id, Object value) {
        if (callback != null) {
            onThread(p, () -> ((NetRequestCallback) callback).onReceiveResponse(id, value));
        }
    }

    private void deliverError(NetParam p, NetRequestCallback<?> callback, String id, BaseNetResponse error) {
        if (callback != null) {
            onThread(p, () -> callback.onReceiveError(id, error));
        }
    }

    private static void onThread(NetParam p, Runnable r) {
        if (p.getThreadType() == ThreadType.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    /**
     * The type argument that the callback's class gives NetRequestCallback, followed through the
     * classes between them; BaseNetResponse when the class gives none (a raw callback).
     */
    static Type responseType(Object callback) {
        Type found = callback == null ? null : find(callback.getClass(), new HashMap<>());
        if (found instanceof WildcardType) {
            found = ((WildcardType) found).getUpperBounds()[0];
        }
        if (found == null || found instanceof TypeVariable || found == Object.class) {
            return BaseNetResponse.class;
        }
        return found;
    }

    private static Type find(Type type, Map<TypeVariable<?>, Type> env) {
        Class<?> raw;
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            raw = (Class<?>) pt.getRawType();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Type[] args = pt.getActualTypeArguments();
            for (int i = 0; i < vars.length && i < args.length; i++) {
                Type arg = args[i];
                bound.put(vars[i], arg instanceof TypeVariable && env.containsKey(arg) ? env.get(arg) : arg);
            }
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        if (raw == NetRequestCallback.class) {
            return bound.get(NetRequestCallback.class.getTypeParameters()[0]);
        }
        for (Type itf : raw.getGenericInterfaces()) {
            Type t = find(itf, bound);
            if (t != null) {
                return t;
            }
        }
        Type sup = raw.getGenericSuperclass();
        return sup == null ? null : find(sup, bound);
    }
}
