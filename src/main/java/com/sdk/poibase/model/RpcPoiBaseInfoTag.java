package com.sdk.poibase.model;

import java.io.Serializable;

/** A tag shown beside a POI's name, with its colours. */
public class RpcPoiBaseInfoTag implements Serializable {
    public String name;
    public String backgroundColor;
    public String contentColor;
    /** The tag's border, when it has one. */
    public float borderWidth;
    public String borderColor;
}
