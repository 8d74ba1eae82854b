/*
 * Supplier interface whose single method returns a RecordResult2 on demand.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.navigation.data.RecordResult2;

public interface NavListenerProvider {
    RecordResult2 provide();
}
