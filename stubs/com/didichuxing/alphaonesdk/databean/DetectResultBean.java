/*
 * The detection engine's result of one frame (an engine: plain stand-in): its bank card, door-god and face parts.
 */
package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.doorgod.DoorGodResultBean;

public class DetectResultBean {
    public BankcardResultBean bankcardResultBean;
    public DoorGodResultBean doorGodResultBean;
    public DiFaceResultBean diFaceResultBean;
}
