package com.didi.common.map.hundredthirtysixqveafzck;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * Both helpers drop the exception, so code that calls them carries on as if the map call had
 * succeeded.
 */
public class ExceptionUtil {
    // Deliberately a no-op: the exception is not rethrown.
    public static void rethrow(MapNotExistApiException exception) throws MapNotExistApiException {
    }

    // Deliberately a no-op: the exception is ignored.
    public static void handle(MapNotExistApiException exception) {
    }
}
