/*
 * A final class whose private constructor prevents creating instances.
 */
package com.garredex.buildinfo;

public final class BuildUtils {
  private BuildUtils() {
  }
}
