/*
 * The collection kit's business types: which
 * collection a session runs. The types are the ones the app starts or checks.
 */
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_OCR,
    TYPE_FACE,
    TYPE_CAR_FACE,
    TYPE_GLOBAL_FACE,
    TYPE_AUDIO
}
