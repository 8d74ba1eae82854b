/*
 * The collection kit's settings of the running business (none are read here).
 */
package com.didi.safety.onesdk.business;

public class BusinessConfig {
}
