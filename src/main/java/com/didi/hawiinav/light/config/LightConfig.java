package com.didi.hawiinav.light.config;

/** The traffic lights' display settings handed to the map layer with a navigation style. */
public class LightConfig {
}
