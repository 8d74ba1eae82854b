package com.didi.sdk.foundation.hybrid.view;

/** Records the web container's own start-up times; a container that records none answers null. */
public interface FusionTimeRecorder {
}
