/*
 * The detection engine's bank card result of one frame (an engine: plain stand-in): found or not,
 * complete, the card's share of the frame, its quality score and its boxes.
 */
package com.didichuxing.alphaonesdk.databean.bankcard;

import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;

public class BankcardResultBean {
    public int result_flag;
    public int complete;
    public float ratio;
    public float quality;
    public BankcardDetectBean[] detection_result;
}
