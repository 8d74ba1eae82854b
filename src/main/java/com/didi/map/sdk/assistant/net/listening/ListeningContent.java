package com.didi.map.sdk.assistant.net.listening;

import java.io.Serializable;
import java.util.List;

/** The server's hints shown while the assistant listens on a page. */
public class ListeningContent implements Serializable {
    public List<String> texts;

    @Override
    public String toString() {
        return "ListeningContent{texts=" + texts + "}";
    }
}
