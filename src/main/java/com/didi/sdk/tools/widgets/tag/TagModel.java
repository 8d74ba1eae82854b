/*
 * The widgets kit's tag model: a tag item whose marked ({...}) text parts may take a colour of
 * their own.
 */
package com.didi.sdk.tools.widgets.tag;

public interface TagModel extends TagItem {
    default String optHighlightTextColor() {
        return null;
    }
}
