package com.kf.universal.pay.onecar.manager

/**
 * Description : this interface describe manager receiving result intents
 */
interface IHandleResultIntent<in T> {
  /**
   * Contravariant in T, so a handler of a supertype also accepts subtypes.
   */
  fun handleResultIntent(intent: T)
}
