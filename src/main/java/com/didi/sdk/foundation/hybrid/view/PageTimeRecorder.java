package com.didi.sdk.foundation.hybrid.view;

/** Records a page's load times; a container that records none answers null. */
public interface PageTimeRecorder {
}
