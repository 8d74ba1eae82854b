package com.didi.common.map;

/** The map kit's vendor choice (which map engine draws). */
public enum MapVendor {
    DIDI, TENCENT, GOOGLE, DMAP_ONLY, AMAP
}
