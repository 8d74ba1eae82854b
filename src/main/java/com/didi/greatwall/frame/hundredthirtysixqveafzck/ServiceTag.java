/*
 * Holds one string tag, set at construction and read through getTag.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

public class ServiceTag {

    private String tag;

    public ServiceTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
