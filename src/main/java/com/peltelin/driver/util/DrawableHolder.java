/*
 * Mutable box with one public Drawable field that any code holding it can read or replace.
 */
package com.peltelin.driver.util;

import android.graphics.drawable.Drawable;

public class DrawableHolder {

    public Drawable drawable;
}
