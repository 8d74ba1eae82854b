/*
 * The verification-flow kit's server answers: the
 * answer to a scene start, its code and the components to run.
 */
package com.didi.greatwall.frame.http;

import java.util.ArrayList;
import java.util.List;

public class StartSceneResponseData {

    private int code;

    private String msg;

    private List<ComponentData> components = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ComponentData> getComponents() {
        return components == null ? new ArrayList<ComponentData>() : components;
    }
}
