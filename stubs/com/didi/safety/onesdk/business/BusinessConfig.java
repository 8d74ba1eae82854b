/*
 * The collection kit's settings of the running business (outside kit's type; none are read here).
 */
package com.didi.safety.onesdk.business;

public class BusinessConfig {
}
