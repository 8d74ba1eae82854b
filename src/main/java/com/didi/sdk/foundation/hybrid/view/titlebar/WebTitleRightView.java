package com.didi.sdk.foundation.hybrid.view.titlebar;

/** The right part (share, menu) of a web page's title bar; a container without a title bar answers null. */
public interface WebTitleRightView {
}
