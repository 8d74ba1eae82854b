/*
 * Declares an empty public class with no fields or methods.
 */
package com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck;

public class AlphaFace {
}
