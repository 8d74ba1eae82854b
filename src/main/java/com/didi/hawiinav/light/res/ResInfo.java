/*
 * Names a traffic light resource by its id and name.
 */
package com.didi.hawiinav.light.res;

/**
 * Description: 信号灯资源信息
 */
public class ResInfo {
    public long id;
    public String name;
}
