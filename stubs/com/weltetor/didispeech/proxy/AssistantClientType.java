/*
 * Plain stand-in for the speech engine kit (an engine: not rebuilt): the kinds of recognition
 * client its server makes.
 */
package com.weltetor.didispeech.proxy;

public enum AssistantClientType {
    driverClient
}
