/*
 * The verification-flow kit's server answers: a
 * component's init data, its texts (busiMsg) and its parameters (compParams).
 */
package com.didi.greatwall.frame.http;

import java.util.HashMap;
import java.util.Map;

public class ComponentInitResponse extends BaseData {

    public Map<String, Object> busiMsg = new HashMap<>();

    public Map<String, Object> compParams = new HashMap<>();

    @Override
    public String toString() {
        return "ComponentInitResponse{code=" + code + ", busiMsg=" + busiMsg + ", compParams=" + compParams + "}";
    }
}
