/*
 * The network kit's own HTTP stack (an OkHttp fork): a call's answer or failure.
 */
package fensalia;

import java.io.IOException;

public interface DidiCallback {
    void onFailure(DidiCall call, IOException e);

    void onResponse(DidiCall call, Response response) throws IOException;
}
