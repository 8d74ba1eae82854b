/*
 * Extension-point contract deciding from a Context whether a platform check passes.
 */
package com.weltetor.loc.transfer.adapter;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.DYExtension;

@DYExtension
public interface PlatformChecker {
  boolean check(Context context);
}
