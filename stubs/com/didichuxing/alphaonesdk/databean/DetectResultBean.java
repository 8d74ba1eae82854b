/*
 * The detection engine's result of one frame (an engine: plain stand-in, no fields are read).
 */
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
