/*
 * The widgets kit's tag: what a tag flow layout shows for each tag.
 */
package com.didi.sdk.tools.widgets.tag;

public interface ITag {
    String optText();

    String optTextColor();

    String optIconUrl();

    /** One colour for a plain background, two for a left-to-right gradient; null for the default. */
    String[] optBackgroundColors();
}
