/*
 * Integer flag constants, inherited by OrderServingKeys together with both action sets.
 */
package com.peltelin.driver.order_serving;

public interface OrderServingFlags {
    int flagOne = 1;
    int flagTwo = 2;
    int flagFour = 4;
    int flagExtended = 1025;
}
