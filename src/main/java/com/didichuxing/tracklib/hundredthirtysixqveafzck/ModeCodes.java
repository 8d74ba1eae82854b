/*
 * Three integer mode codes, 1 to 3, as implicit static constants.
 */
package com.didichuxing.tracklib.hundredthirtysixqveafzck;

public interface ModeCodes {

    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
}
