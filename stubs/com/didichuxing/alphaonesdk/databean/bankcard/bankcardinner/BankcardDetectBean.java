/*
 * The detection engine's box of a detected bank card (an engine: plain stand-in).
 */
package com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner;

public class BankcardDetectBean {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
