/*
 * Part of the plain backend stand-in (BackendServer): the dispatch task service. It keeps each task
 * offered (offer()) and its status: dDispatchAccept takes an offered task (status 2, on the way),
 * dDispatchEnd ends a task (status 4), dDispatchDetail answers a task's details, dDispatchArrived
 * puts a task on the way to waiting (status 3). An unknown task is errno 1001.
 */
package com.peltelin.driver.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatchEndpoints {
    private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();

    private DispatchEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dDispatchAccept/index", r -> move(r.param("dispatch_id", ""), 2));
        server.route("/dDispatchEnd/index", r -> move(r.param("dispatch_id", ""), 4));
        server.route("/dDispatchArrived/index", r -> move(r.param("dispatch_id", ""), 3));
        server.route("/dDispatchDetail/index", r -> detail(r.param("dispatch_id", "")));
    }

    /** Offers a task to the driver (status 1). */
    public static void offer(String dispatchId) {
        STATUS.put(dispatchId, 1);
    }

    /** The task's status, or 0 for an unknown task. */
    public static int status(String dispatchId) {
        Integer status = STATUS.get(dispatchId);
        return status == null ? 0 : status;
    }

    private static String move(String dispatchId, int status) {
        if (STATUS.replace(dispatchId, status) == null) {
            return answer(1001, null).toString();
        }
        return detail(dispatchId);
    }

    private static String detail(String dispatchId) {
        Integer status = STATUS.get(dispatchId);
        if (status == null) {
            return answer(1001, null).toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("dispatch_id", dispatchId);
        data.addProperty("status", status);
        data.addProperty("delay_seconds", 10);
        return answer(0, data).toString();
    }

    private static JsonObject answer(int errno, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errno", errno);
        answer.addProperty("errmsg", errno == 0 ? "ok" : "no such dispatch task");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }
}
