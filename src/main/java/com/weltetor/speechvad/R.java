package com.weltetor.speechvad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
