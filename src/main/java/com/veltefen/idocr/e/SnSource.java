/*
 * Base identifier source: getSn throws NullPointerException, so subclasses override it to supply a
 * value.
 */
package com.veltefen.idocr.e;

/**
 * 设置设备唯一标识
 */
public class SnSource {
    public String getSn(){
        throw null ;
    }
}
