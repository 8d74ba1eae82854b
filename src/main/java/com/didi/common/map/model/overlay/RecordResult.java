package com.didi.common.map.model.overlay;

/**
 * What a map recorder's run gives back.
 */
public class RecordResult {
}
