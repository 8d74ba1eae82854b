/*
 * Plain record naming a section and holding its length.
 */
package com.didi.map.hundredthirtysixseqtrsa;

public class SectionInfo {
    public String id;

    public String name;

    public String sectionId;

    public long length;
}
