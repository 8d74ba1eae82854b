package com.kf.universal.pay.onecar.manager

/**
 * Description : this interface describe manager receiving bill intents
 */
interface IHandleBillIntent<in T> {
  /**
   * Contravariant in T, so a handler of a supertype also accepts subtypes.
   */
  fun handleBillIntent(intent: T)
}
