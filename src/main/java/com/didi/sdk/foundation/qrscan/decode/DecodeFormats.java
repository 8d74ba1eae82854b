/*
 * Holds the default set of barcode formats to decode, which contains only QR codes.
 */
package com.didi.sdk.foundation.qrscan.decode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

final class DecodeFormats {

    static final Set<BarcodeFormat> FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

    private DecodeFormats() {
    }
}
