/*
 * Holds a shared version number; volatile makes each write visible to other threads.
 */
package com.didi.hawiinav.core;

public class HawiiNavConfig {
    public static volatile int version = 0;
}
