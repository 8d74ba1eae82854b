package com.didi.map.sdk.assistant.resource;

import com.didi.map.sdk.assistant.core.Container;

/** Where a plug-in page finds the assistant's resource manager: the core's resource loader. */
public final class ResourceCenter {
    private static final ResourceCenter INSTANCE = new ResourceCenter();

    private ResourceCenter() {
    }

    public static ResourceCenter getInstance() {
        return INSTANCE;
    }

    public Container.ResourceLoader getResourceManager() {
        return Container.getInstance().getResourceLoader();
    }
}
