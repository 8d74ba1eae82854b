package com.kf.universal.pay.onecar.manager

import io.reactivex.subjects.PublishSubject

/**
 * Description : hands the subject that manager intents are published to over to its implementer
 */
interface IPublishSubject<T : IManagerIntent> {
  /**
   * The subject is supplied from outside; the implementer publishes its intents into it rather
   * than creating its own.
   */
  fun setPublishSubject(subject: PublishSubject<T>)
}
