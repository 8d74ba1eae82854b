package com.didi.safety.onesdk.business.base;

/**
 * A flow's settings for its guide and detect pages: the card the guide answer gave and the
 * session (token, business code) of the collection.
 */
public class BaseConfig extends BusinessParam {
}
