/*
 * Stand-in for the RPC client kit (not served by any registry). create() turns a service
 * interface into HTTP calls sent with HttpRpcClient (OkHttp): the service's and the method's
 * @Path join under the base URL; parameters go into the query or the body as their annotations
 * say (GET sends all in the query); the body is JSON when the serializer is a Gson one, a
 * multipart form when it is a MultipartSerializer (see multipart()), else a
 * form; the answer is read into the callback's type argument (String, byte[], JSONObject, or
 * JSON through Gson / the named deserializer). The callback runs on the main thread when its
 * parameter says MAIN. Annotations are matched by simple name, so every form the callers use
 * (Get, Post, Param, Parameter, ThreadOn, RunOn, Timeout ...) is read the same way.
 */
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RpcServiceFactory {
    private static final Gson GSON = new Gson();
    private static HttpRpcClient sharedClient;

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The shared HTTP client for "http" or "https" (or a URL of either); it runs every
     * RpcInterceptor that the app registers as a service provider.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends RpcClient<?, ?>> T getRpcClient(String scheme) {
        synchronized (RpcServiceFactory.class) {
            if (sharedClient == null) {
                HttpRpcClient.Builder builder = new HttpRpcClient.Builder();
                try {
                    for (RpcInterceptor interceptor
                            : com.didichuxing.foundation.service.ServiceLoader.load(RpcInterceptor.class)) {
                        builder.addInterceptor(interceptor);
                    }
                } catch (RuntimeException ignored) {
                    // no registered interceptors can be made here: the client runs without them
                }
                sharedClient = builder.build();
            }
            return (T) sharedClient;
        }
    }

    /** A service whose calls go to baseUrl. */
    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service, final String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals":
                                    return proxy == args[0];
                                case "hashCode":
                                    return System.identityHashCode(proxy);
                                default:
                                    return service.getName() + "@" + baseUrl;
                            }
                        }
                        return call(service, baseUrl, method, args == null ? new Object[0] : args);
                    }
                });
    }

    public <T> T newRpcService(Class<T> service, String baseUrl) {
        return create(service, baseUrl);
    }

    private Object call(Class<?> service, String baseUrl, Method method, Object[] args) throws IOException {
        int callbackIndex = -1;
        for (int i = args.length - 1; i >= 0; i--) {
            if (args[i] != null && findMethod(args[i].getClass(), "onSuccess", 1) != null) {
                callbackIndex = i;
                break;
            }
        }
        boolean get = annotation(method.getAnnotations(), "Get") != null;
        Map<String, Object> query = new LinkedHashMap<String, Object>();
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        boolean mainThread = false;
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Annotation thread = annotation(paramAnnotations[i], "TargetThread", "ThreadOn", "RunOn");
            if (i == callbackIndex) {
                mainThread = thread != null && "MAIN".equals(String.valueOf(value(thread)));
                continue;
            }
            Annotation p = annotation(paramAnnotations[i], "QueryParameter", "BodyParameter", "Param", "Parameter",
                    "Named");
            if (p == null) {
                continue;
            }
            String kind = kind(p);
            Map<String, Object> target = kind.equals("QueryParameter") || (get && !kind.equals("BodyParameter"))
                    ? query : body;
            put(target, String.valueOf(value(p)), args[i]);
        }

        String url = join(join(baseUrl, path(service.getAnnotations())), path(method.getAnnotations()));
        url = appendQuery(url, query);
        HttpRpcRequest.Builder request = new HttpRpcRequest.Builder().setUrl(url);
        Annotation headers = annotation(method.getAnnotations(), "Headers");
        if (headers != null) {
            for (String h : (String[]) value(headers)) {
                int colon = h.indexOf(':');
                if (colon > 0) {
                    request.addHeader(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
                }
            }
        }
        if (get) {
            request.setMethod(HttpMethod.GET, null);
        } else {
            Annotation serializer = annotation(method.getAnnotations(), "Serialization", "Serializer");
            if (serializer == null) {
                serializer = annotation(service.getAnnotations(), "Serialization", "Serializer");
            }
            Annotation formBody = annotation(method.getAnnotations(), "FormBody");
            boolean json = serializer != null && (formBody == null || java.util.Arrays.toString((String[]) value(formBody)).contains("json"))
                    && isGson((Class<?>) value(serializer));
            boolean multipart = serializer != null && com.didichuxing.foundation.net.http.MultipartSerializer.class
                    .isAssignableFrom((Class<?>) value(serializer));
            request.setMethod(HttpMethod.POST, multipart
                    ? multipart(body, formBody == null ? null : java.util.Arrays.toString((String[]) value(formBody)))
                    : json
                    ? HttpBody.newInstance(MimeType.JSON, GSON.toJson(body))
                    : HttpBody.newInstance(MimeType.FORM, formEncode(body)));
        }

        HttpRpcClient.Builder client = ((HttpRpcClient) getRpcClient("https")).newBuilder();
        addInterceptors(client, service.getAnnotations());
        addInterceptors(client, method.getAnnotations());
        Annotation timeout = annotation(method.getAnnotations(), "Timeout");
        if (timeout == null) {
            timeout = annotation(service.getAnnotations(), "Timeout");
        }
        if (timeout != null) {
            long ms = ((Number) value(timeout)).longValue();
            client.setConnectTimeout(ms).setReadTimeout(ms).setWriteTimeout(ms);
        }
        final Rpc<HttpRpcRequest, HttpRpcResponse> rpc = client.build().newRpc(request.build());

        if (callbackIndex < 0) {
            HttpRpcResponse response = rpc.execute();
            if (method.getReturnType() == void.class) {
                response.close();
                return null;
            }
            return read(response, method.getGenericReturnType(), method, service);
        }
        final Object callback = args[callbackIndex];
        final Type resultType = typeArgument(method.getGenericParameterTypes()[callbackIndex]);
        final boolean onMain = mainThread;
        final Method m = method;
        final Class<?> s = service;
        rpc.enqueue(new Rpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onSuccess(HttpRpcResponse response) {
                try {
                    deliver(callback, onMain, true, read(response, resultType, m, s));
                } catch (IOException e) {
                    deliver(callback, onMain, false, e);
                }
            }

            @Override
            public void onFailure(HttpRpcRequest request, IOException exception) {
                deliver(callback, onMain, false, exception);
            }
        });
        return method.getReturnType().isInstance(rpc) ? rpc : null;
    }

    private Object read(HttpRpcResponse response, Type type, Method method, Class<?> service) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.getStatus() + " " + response.getReason());
            }
            InputStream in = response.getEntity().getContent();
            Annotation deserializer = annotation(method.getAnnotations(), "Deserialization", "Converter",
                    "ResponseType", "Decode");
            if (deserializer == null) {
                deserializer = annotation(service.getAnnotations(), "Deserialization", "Converter");
            }
            if (type == byte[].class) {
                return readAll(in);
            }
            if (deserializer != null && !isGson((Class<?>) value(deserializer))) {
                Object d = newDeserializer((Class<?>) value(deserializer), type);
                Method m = d == null ? null : findMethod(d.getClass(), "deserialize", 1);
                if (m != null) {
                    return m.invoke(d, in);
                }
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            if (type == String.class) {
                return text;
            }
            if (type == JSONObject.class) {
                return new JSONObject(text);
            }
            return GSON.fromJson(text, type == null ? Object.class : type);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            response.close();
        }
    }

    private static boolean isGson(Class<?> cls) {
        return cls.getSimpleName().startsWith("Gson") || com.didichuxing.foundation.gson.GsonSerializer.class
                .isAssignableFrom(cls) || com.didichuxing.foundation.gson.GsonDeserializer.class.isAssignableFrom(cls);
    }

    private static Object newDeserializer(Class<?> cls, Type type) throws Exception {
        try {
            return cls.getConstructor(Type.class).newInstance(type);
        } catch (NoSuchMethodException e) {
            try {
                return cls.getConstructor().newInstance();
            } catch (NoSuchMethodException e2) {
                return null;
            }
        }
    }

    private static void deliver(final Object callback, boolean onMain, final boolean success, final Object value) {
        Runnable r = new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback instanceof RpcService.Callback) {
                    RpcService.Callback<Object> c = (RpcService.Callback<Object>) callback;
                    if (success) {
                        c.onSuccess(value);
                    } else {
                        c.onFailure((IOException) value);
                    }
                    return;
                }
                Method m = findMethod(callback.getClass(), success ? "onSuccess" : "onFailure", 1);
                if (m != null) {
                    try {
                        m.setAccessible(true);
                        m.invoke(callback, value);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
        if (onMain) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    private static void addInterceptors(HttpRpcClient.Builder client, Annotation[] annotations) {
        Annotation a = annotation(annotations, "Interceptor", "Interception", "RpcInterceptor");
        if (a == null) {
            return;
        }
        Object v = value(a);
        Class<?>[] classes = v instanceof Class ? new Class<?>[]{(Class<?>) v} : (Class<?>[]) v;
        for (Class<?> c : classes) {
            try {
                Object interceptor = c.getDeclaredConstructor().newInstance();
                if (interceptor instanceof RpcInterceptor) {
                    client.addInterceptor((RpcInterceptor<?, ?>) interceptor);
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot make interceptor " + c.getName(), e);
            }
        }
    }

    private static void put(Map<String, Object> target, String name, Object value) {
        if (!name.isEmpty()) {
            target.put(name, value);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                target.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value != null) {
            JsonElement tree = GSON.toJsonTree(value);
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
                    target.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue());
                }
            }
        }
    }

    /**
     * The body as a multipart form under the boundary that the FormBody type names (else a new one):
     * a File or a MultipartSerializer.Part as a file part, anything else as a text part.
     */
    private static HttpBody multipart(Map<String, Object> body, String formType) throws IOException {
        int at = formType == null ? -1 : formType.indexOf("boundary=");
        String boundary = at < 0 ? "rpc-" + Long.toHexString(System.nanoTime())
                : formType.substring(at + 9).split("[;,\\]\\s]")[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : body.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            byte[] content;
            if (v instanceof java.io.File) {
                head.append("; filename=\"").append(((java.io.File) v).getName())
                        .append("\"\r\nContent-Type: application/octet-stream");
                try (InputStream in = new java.io.FileInputStream((java.io.File) v)) {
                    content = readAll(in);
                }
            } else if (v instanceof com.didichuxing.foundation.net.http.MultipartSerializer.Part) {
                com.didichuxing.foundation.net.http.MultipartSerializer.Part part =
                        (com.didichuxing.foundation.net.http.MultipartSerializer.Part) v;
                head.append("; filename=\"").append(part.fileName).append("\"\r\nContent-Type: ")
                        .append(part.contentType);
                content = part.content;
            } else {
                content = text(v).getBytes(StandardCharsets.UTF_8);
            }
            out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(content);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return HttpBody.newInstance(MimeType.parse("multipart/form-data; boundary=" + boundary), out.toByteArray());
    }

    private static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character) {
            return v.toString();
        }
        return v instanceof JsonElement ? v.toString() : GSON.toJson(v);
    }

    private static String formEncode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(text(e.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        return sb.toString();
    }

    private static String appendQuery(String url, Map<String, Object> query) {
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + formEncode(query);
    }

    private static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base == null ? "" : base;
        }
        if (base == null || base.isEmpty()) {
            return path;
        }
        boolean a = base.endsWith("/");
        boolean b = path.startsWith("/");
        return a && b ? base + path.substring(1) : (a || b ? base + path : base + "/" + path);
    }

    private static String path(Annotation[] annotations) {
        Annotation p = annotation(annotations, "Path");
        return p == null ? null : String.valueOf(value(p));
    }

    private static Type typeArgument(Type callbackType) {
        if (callbackType instanceof ParameterizedType) {
            return ((ParameterizedType) callbackType).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static Annotation annotation(Annotation[] annotations, String... names) {
        for (String name : names) {
            for (Annotation a : annotations) {
                if (name.equals(kind(a))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static String kind(Annotation a) {
        return a.annotationType().getSimpleName();
    }

    private static Object value(Annotation a) {
        try {
            Method m;
            try {
                m = a.annotationType().getMethod("value");
            } catch (NoSuchMethodException e) {
                m = a.annotationType().getDeclaredMethods()[0];
            }
            return m.invoke(a);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findMethod(Class<?> cls, String name, int params) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == params && !m.isBridge()) {
                return m;
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
