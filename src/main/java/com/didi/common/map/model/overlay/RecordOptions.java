package com.didi.common.map.model.overlay;

/**
 * The options a map recorder's run starts with.
 */
public class RecordOptions {
}
