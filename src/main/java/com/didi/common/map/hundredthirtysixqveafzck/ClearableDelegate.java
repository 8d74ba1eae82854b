/*
 * Adds a single clear operation to the DelegateBase marker, which may throw
 * MapNotExistApiException.
 */
package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ClearableDelegate extends DelegateBase {
    void clear() throws MapNotExistApiException;
}
