/*
 * The detection engine's models a detector asks it to run (an engine: plain stand-in).
 */
package com.didichuxing.alphaonesdk.databean;

public enum DetectModel {
    DiFaceBioModelType
}
