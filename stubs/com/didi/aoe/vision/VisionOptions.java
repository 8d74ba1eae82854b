/*
 * Stand-in for the on-device AI kit's per-frame options (none are read here).
 */
package com.didi.aoe.vision;

public class VisionOptions {
}
