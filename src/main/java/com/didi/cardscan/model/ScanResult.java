/*
 * Holds a scanned card number and an image that DialogHelper shows when non-null.
 */
package com.didi.cardscan.model;

import android.graphics.Bitmap;

public class ScanResult {

    public String cardNumber;

    public Bitmap bitmap;
}
