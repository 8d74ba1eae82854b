/*
 * Public mutable fields describing one detection: a name, count, validity flag, box position and
 * size, a tag, and landmark and score lists.
 */
package com.didi.safety.onesdk.bean;

import java.util.List;

public class DetectInfo {
    public String name;
    public int count;
    public boolean valid;

    public int top;
    public int width;
    public int height;

    public String tag;

    public List<Float> landmarks;
    public List<Float> scores;
}
