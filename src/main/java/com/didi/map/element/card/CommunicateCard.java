package com.didi.map.element.card;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoi;

/** A card that talks the user through a place: the place's detail and where the user stood when it showed. */
public class CommunicateCard {
    public Detail detail;
    public DIDILocation location;

    /** The place the card is about. */
    public static class Detail {
        private RpcPoi info;

        public Detail(RpcPoi info) {
            this.info = info;
        }

        public RpcPoi getInfo() {
            return info;
        }
    }
}
