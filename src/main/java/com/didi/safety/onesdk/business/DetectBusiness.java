package com.didi.safety.onesdk.business;

/** A collection flow as its detector is handed it (each flow's detector knows its own kind). */
public interface DetectBusiness {
}
