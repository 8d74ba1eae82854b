package com.didi.safety.onesdk.business.page;

/**
 * A collection page's setup as its host hands it to the page's view.
 */
public class Config {
}
