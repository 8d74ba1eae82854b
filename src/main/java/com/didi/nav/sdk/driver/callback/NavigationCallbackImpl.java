/*
 * Implements NavigationCallback without adding any members of its own.
 */
package com.didi.nav.sdk.driver.callback;

import com.didi.nav.sdk.common.NavigationCallback;

public class NavigationCallbackImpl implements NavigationCallback {
}
