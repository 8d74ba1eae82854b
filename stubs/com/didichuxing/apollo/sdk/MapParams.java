/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): the
 * parameters of a toggle kept as a map, as the kit's log hook reads them.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

public class MapParams extends ApolloParam {
    public final Map<String, Object> mParamMap;

    public MapParams(String name, Map<String, Object> values) {
        super(name, values);
        mParamMap = values;
    }
}
