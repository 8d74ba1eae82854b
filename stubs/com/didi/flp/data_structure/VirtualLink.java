// Stand-in for the fused-location kit's data classes (outside code, not served by a registry): the fields its callers use.
package com.didi.flp.data_structure;

/** A road piece guessed from two network positions. */
public class VirtualLink {
    public NetLocation sNode;
    public NetLocation eNode;
    public float direction;
    public long timeStamp;
    public String linkId = "";
}
