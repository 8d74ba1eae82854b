/*
 * The network kit's own HTTP stack (an OkHttp fork): its call contract.
 */
package fensalia;

import java.io.IOException;

public interface DidiCall extends Cloneable {
    Request request();

    Response execute() throws IOException;

    void enqueue(DidiCallback callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    DidiCall clone();
}
