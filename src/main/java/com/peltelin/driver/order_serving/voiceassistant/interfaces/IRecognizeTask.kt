/*
 * The life cycle shared by recognition tasks: initialise, cancel with an optional callback, and
 * release.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {

    fun init(): IRecognizeTask

    fun cancelRecognizeTask(needCallback: Boolean)

    fun release()

}
