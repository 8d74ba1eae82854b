/*
 * Plain stand-in for the app's backend servers, which can't be had: a small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver). Each route answers with JSON that it computes from the
 * request. Tests start it and point the app's host setting (the system property driver.host, read
 * by AppConfig) at url(). Each part's endpoints are registered here: PoiEndpoints (the POI service
 * under /mapapi), LoginEndpoints (the sign-in service under /passport),
 * OnlineEndpoints (the driver status service's dStartOff and dEndOff), SafetyEndpoints (the safety
 * service's device report upload and trip share card), ServingEndpoints (the order service's finish),
 * LocationReportEndpoints (the driver location service's report), MessageBoxEndpoints (the message
 * box's pages and read marks), UpgradeEndpoints (the upgrade server's check interval and update
 * check), HebeEndpoints (the finance pay server, answering unpaid), PayEndpoints (the pay server's client pay routes, answering unpaid), VerifyEndpoints (its identity verification), WithholdEndpoints (the pay
 * server's withholding sign, answering unsigned), RecordEndpoints (the trip recording upload),
 * HomeEndpoints (the home index and its gray style), ConfigEndpoints (the remote config),
 * CallStatusEndpoints (the security call status upload), MapSettingEndpoints (the map settings
 * server's fetch and update, a binary protocol), CarpoolEndpoints (the carpool service),
 * KeyReportEndpoints (the key-report server's verification answers),
 * BroadOrderEndpoints (the dispatch service's broadcast orders),
 * DispatchEndpoints (the dispatch tasks),
 * AddressEndpoints (the address kit's city list), TripEndEndpoints (the trip-end order service),
 * HotMapEndpoints (the hot map's recommendations), VoiceAssistantEndpoints (the map voice assistant's
 * actions, listening hints and bubble texts), FinPayEndpoints (the finance pay kit's cashier, answering
 * unpaid), RouteEndpoints (the route service's route plan, a binary protocol), StateDetectionEndpoints
 * (the driver state check), WalkRouteEndpoints (the walking route of the walk navigation line, a binary protocol).
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    /** Answers one request with the JSON text of the answer. */
    public interface Route {
        String answer(Request request);
    }

    /** Answers one request's body with the bytes of the answer (a binary protocol). */
    public interface BinaryRoute {
        byte[] answer(byte[] body);
    }

    /** One request: its path, and its parameters from the query, a form body or a JSON body. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public double number(String name, double fallback) {
            try {
                return Double.parseDouble(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, BinaryRoute> binaryRoutes = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free loopback port with every part's endpoints. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final BackendServer backend = new BackendServer(http);
        PoiEndpoints.register(backend);
        LoginEndpoints.register(backend);
        OnlineEndpoints.register(backend);
        SafetyEndpoints.register(backend);
        ServingEndpoints.register(backend);
        ServingCardEndpoints.register(backend);
        LocationReportEndpoints.register(backend);
        MessageBoxEndpoints.register(backend);
        UpgradeEndpoints.register(backend);
        HebeEndpoints.register(backend);
        WithholdEndpoints.register(backend);
        PayEndpoints.register(backend);
        VerifyEndpoints.register(backend);
        RecordEndpoints.register(backend);
        ModeSettingsEndpoints.register(backend);
        HomeEndpoints.register(backend);
        OrderBoomEndpoints.register(backend);
        PassengerLocationEndpoints.register(backend);
        DriverStatusEndpoints.register(backend);
        ConfigEndpoints.register(backend);
        CallStatusEndpoints.register(backend);
        MapSettingEndpoints.register(backend);
        VoiceAssistantEndpoints.register(backend);
        CarpoolEndpoints.register(backend);
        KeyReportEndpoints.register(backend);
        BroadOrderEndpoints.register(backend);
        DispatchEndpoints.register(backend);
        AddressEndpoints.register(backend);
        TripEndEndpoints.register(backend);
        HotMapEndpoints.register(backend);
        FinPayEndpoints.register(backend);
        RouteEndpoints.register(backend);
        StateDetectionEndpoints.register(backend);
        WalkRouteEndpoints.register(backend);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    private static BackendServer shared;

    /** One server for the whole run, for services that are made once and keep the host they were made with. */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /** Serves the path with the route; the route it replaces, if any, is returned (a test may put it back). */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public void routeBinary(String path, BinaryRoute route) {
        binaryRoutes.put(path, route);
    }

    /** The server's base URL, such as http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            BinaryRoute binary = binaryRoutes.get(exchange.getRequestURI().getPath());
            if (binary != null) {
                byte[] answer = binary.answer(readAll(exchange.getRequestBody()));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                if (answer.length > 0) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                }
                return;
            }
            Request request = new Request(exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isEmpty()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                        JsonElement v = e.getValue();
                        request.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(body, request.params);
            }
            Route route = routes.get(request.path);
            byte[] answer = route == null ? new byte[0] : route.answer(request).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(route == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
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
