package com.weltetor.speechalg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
