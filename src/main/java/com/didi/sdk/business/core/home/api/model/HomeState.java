package com.didi.sdk.business.core.home.api.model;

import java.io.Serializable;

/**
 * The home page's state, as the home page service sets it and hands it on through its live data.
 * No file reads a field of it through that service, so it has none.
 */
public class HomeState implements Serializable {
}
