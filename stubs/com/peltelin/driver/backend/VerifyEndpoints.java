/*
 * Part of the plain backend stand-in (BackendServer): the pay server's identity verification routes
 * (and the open platform's WeChat code exchange), a server that can't be had. It offers WeChat (127)
 * and Alipay (128), Alipay first; a bind gives the channel's bind page; no identity is ever verified.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class VerifyEndpoints {
    private static final String BASE = "/web_wallet/passenger/pay";

    private VerifyEndpoints() {
    }

    static void register(BackendServer server) {
        server.route(BASE + "/v2/channel/list", r -> {
            JsonArray channels = new JsonArray();
            channels.add(channel(127, "WeChat"));
            channels.add(channel(128, "Alipay"));
            JsonObject method = new JsonObject();
            method.addProperty("title", "Verify with a pay account");
            method.addProperty("btnMsg", "Verify");
            method.addProperty("desc", "Your account's real name must match the driver's");
            method.add("payChannelList", channels);
            JsonArray methods = new JsonArray();
            methods.add(method);
            JsonObject list = answer();
            list.addProperty("title", "Identity verification");
            list.addProperty("defaultChannel", 128);
            list.add("payMethods", methods);
            return list.toString();
        });
        server.route(BASE + "/channel/bind", r -> {
            JsonObject bind = answer();
            bind.addProperty("bindUrl", server.url() + BASE + "/channel/bind/page?channel_id=" + r.param("channel_id", ""));
            return bind.toString();
        });
        server.route(BASE + "/channel/identity/verify", r -> unverified());
        server.route(BASE + "/v2/channel/identity/verify", r -> unverified());
        server.route("/webapp/platform/oauth2/code2UnionId", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("openid", "openid-" + r.param("code", ""));
            JsonObject union = answer();
            union.add("data", data);
            return union.toString();
        });
    }

    private static JsonObject channel(int id, String name) {
        JsonObject channel = new JsonObject();
        channel.addProperty("channel_id", id);
        channel.addProperty("name", name);
        return channel;
    }

    private static String unverified() {
        JsonObject identity = answer();
        identity.addProperty("idnetityExist", 0);
        return identity.toString();
    }

    private static JsonObject answer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("errNo", 0);
        answer.addProperty("errMsg", "");
        return answer;
    }
}
