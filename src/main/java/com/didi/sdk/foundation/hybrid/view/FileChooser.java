package com.didi.sdk.foundation.hybrid.view;

/** The file picker a page's file input opens; a container without one answers null. */
public interface FileChooser {
}
