/*
 * Declares the logging calls used across the library: formatted messages at several levels, plus
 * warning and error with a throwable.
 */
package com.didi.aoe.library.logging;

public interface Logger {

  void debug(String message, Object... args);

  void verbose(String message, Object... args);

  void info(String message, Object... args);

  void warn(String message, Throwable throwable);

  void error(String message, Object... args);

  void error(String message, Throwable throwable);
}
