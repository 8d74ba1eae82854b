package com.kf.universal.pay.onecar.manager

/**
 * Description : this interface describe manager receiving view intents
 */
interface IHandleViewIntent<in T> {
  /**
   * Contravariant in T, so a handler of a supertype also accepts subtypes.
   */
  fun handleViewIntent(intent: T)
}
