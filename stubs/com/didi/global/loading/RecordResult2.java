/* Stand-in for the global loading kit (see Loading): the listener of its animation's download, which is not had. */
package com.didi.global.loading;

public interface RecordResult2 {
}
