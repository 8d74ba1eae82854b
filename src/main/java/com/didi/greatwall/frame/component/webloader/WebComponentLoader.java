package com.didi.greatwall.frame.component.webloader;

import com.didi.greatwall.frame.component.loader.ComponentLoader;

/**
 * The loader for web components, listed under ComponentLoader by the service registry.
 */
public class WebComponentLoader implements ComponentLoader {
}
