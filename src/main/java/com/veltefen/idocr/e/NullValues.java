/*
 * Supplies two static accessors, each of which simply returns null.
 */
package com.veltefen.idocr.e;

public class NullValues {
  public static String firstValue() {
    return null;
  }
  public static String secondValue() {
    return null;
  }
}
