/*
 * Declares a utility class with no members; its private constructor blocks instantiation.
 */
package com.didi.aoe.library.logging;

public final class LoggerUtil {
  private LoggerUtil() {
  }

}
