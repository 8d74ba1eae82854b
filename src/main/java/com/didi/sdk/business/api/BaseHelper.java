// The business kit's BaseHelper: the base its helpers extend; its users call none of its members,
// so it holds none.
package com.didi.sdk.business.api;

public abstract class BaseHelper {
}
