// The business kit's message body type token: subclassed as new BodyType<T>() {} so that T can be
// read back from the subclass (TypeResolver.resolve).
package com.didi.sdk.business.api.message;

public abstract class BodyType<T> {
}
