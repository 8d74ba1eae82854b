package com.didi.onehybrid.api.wrapper


/**
 * The web container kit's IConsoleMessage: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
interface IConsoleMessage {
    fun messageLevel(): IConsoleMessage.MessageLevel?
    fun message(): String?
    val message: String?
        get() = message()
    fun sourceId(): String?
    fun lineNumber(): Int
    fun getOriginEntity(): Any?

    enum class MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }
}
