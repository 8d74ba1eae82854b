/*
 * The verification-flow kit's component extensions:
 * hooks, registered under a component id, that add request parameters and reshape the bundle a
 * component is created with.
 */
package com.didi.greatwall.frame.component;

import android.os.Bundle;

import java.util.Map;

public final class ComponentExtension {

    private ComponentExtension() {
    }

    public interface Extension {

        /** Extra parameters of the component's init request, or null. */
        Map<String, Object> getParams(Bundle bundle);

        /** The bundle the component is created with. */
        Bundle apply(Bundle bundle);
    }

    public interface ParamsHandler {

        Bundle handle(Bundle bundle);
    }
}
