/*
 * Holds one trace record: a type, named parameters and named byte arrays.
 */
package com.didi.vdr.trace;

import java.util.HashMap;

class TraceData {
    public HashMap<String, Object> params = new HashMap<String, Object>();
    public HashMap<String, byte[]> data = new HashMap<String, byte[]>();
    public String type;
}
