/*
 * Part of the plain backend stand-in (BackendServer): the trip recording upload. A recording comes
 * as Base64 under "audio", with its file name, order and driver; each one is kept, decoded, in
 * arrival order.
 */
package com.peltelin.driver.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class RecordEndpoints {

    /** One recording received. */
    public static final class Recording {
        public final String fileName;
        public final String orderId;
        public final String uid;
        public final byte[] audio;

        Recording(String fileName, String orderId, String uid, byte[] audio) {
            this.fileName = fileName;
            this.orderId = orderId;
            this.uid = uid;
            this.audio = audio;
        }
    }

    private static final List<Recording> RECORDINGS = new ArrayList<>();

    private RecordEndpoints() {
    }

    static void register(BackendServer server) {
        server.route("/dUploadRecord/index", RecordEndpoints::upload);
    }

    /** The recordings received so far. */
    public static synchronized List<Recording> recordings() {
        return new ArrayList<>(RECORDINGS);
    }

    private static synchronized String upload(BackendServer.Request r) {
        byte[] audio;
        try {
            audio = Base64.getDecoder().decode(r.param("audio", ""));
        } catch (IllegalArgumentException e) {
            audio = new byte[0];
        }
        if (audio.length == 0) {
            return "{\"errno\":400,\"errmsg\":\"no audio\",\"retry\":1}";
        }
        RECORDINGS.add(new Recording(r.param("file_name"), r.param("order_id"), r.param("uid"), audio));
        return "{\"errno\":0,\"errmsg\":\"ok\",\"retry\":0}";
    }
}
