package com.didi.nav.sdk.driver.data.event;

/** The driver asks to navigate: with the navigation app picked ("local" or empty: the app's own), and whether it was started automatically. */
public class OpenNavEvent {
    private final String path;
    private final boolean auto;

    public OpenNavEvent(String path, boolean auto) {
        this.path = path;
        this.auto = auto;
    }

    public String getPath() {
        return path;
    }

    public boolean isAuto() {
        return auto;
    }
}
