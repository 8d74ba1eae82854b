package com.didi.hawiinav.common.data;

import com.didi.hawiinav.common.serialize.StreamSerializable;

/**
 * Something that reads and writes itself to a data stream (the route's name for it).
 */
public interface Persistable extends StreamSerializable {
}
