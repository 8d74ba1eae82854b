/*
 * The detection engine's result of one frame (an engine: plain stand-in): its bank card part.
 */
package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;

public class DetectResultBean {
    public BankcardResultBean bankcardResultBean;
}
