/*
 * The widgets kit's tag item: a tag that a tag flow layout takes.
 */
package com.didi.sdk.tools.widgets.tag;

public interface TagItem extends ITag {
}
