/*
 * Loads the c++_shared native library during class initialization; a load failure is only printed.
 */
package com.weltetor.didispeech.framework.loader;

/**
 * 加载 libc++_shared 库
 */
public class NativeLibLoader {
    static {
        try {
            System.loadLibrary("c++_shared");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
