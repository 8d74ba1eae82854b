package com.didi.hawiinav.core;

/**
 * Engine resources that a route holds, released once through their handle.
 */
public final class ResourceManager {
    private ResourceManager() {
    }

    public static class Handle {
        private final Runnable release;
        private boolean released;

        public Handle(Runnable release) {
            this.release = release;
        }

        public synchronized void release() {
            if (!released) {
                released = true;
                if (release != null) {
                    release.run();
                }
            }
        }
    }
}
