/*
 * Listener with onRecord overloads, with and without a NavRecord argument.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import com.didi.common.navigation.data.NavRecord;

public interface RecordListener {
    void onRecord();
    void onRecord(NavRecord record);
}
