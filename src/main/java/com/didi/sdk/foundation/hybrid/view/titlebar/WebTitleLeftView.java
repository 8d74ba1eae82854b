package com.didi.sdk.foundation.hybrid.view.titlebar;

/** The left part (back and close) of a web page's title bar; a container without a title bar answers null. */
public interface WebTitleLeftView {
}
