/*
 * Wraps one map model reference passed to the constructor; getModel returns that same reference,
 * which is null if null was passed.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import com.didi.map.outer.model.MapModel;

public class MapModelHolder {
    private MapModel model;

    public MapModelHolder(MapModel model) {
        this.model = model;
    }

    public MapModel getModel() {
        return model;
    }
}
