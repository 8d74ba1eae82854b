package com.didi.greatwall.frame.component.nativeloader;

import com.didi.greatwall.frame.component.loader.ComponentLoader;

/**
 * The loader for native components, listed under ComponentLoader by the service registry.
 */
public class NativeComponentLoader implements ComponentLoader {
}
