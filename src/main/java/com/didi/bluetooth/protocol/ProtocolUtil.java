/*
 * Declares an empty utility class whose private constructor prevents instantiation.
 */
package com.didi.bluetooth.protocol;

public final class ProtocolUtil {

  private ProtocolUtil() {
  }

}
