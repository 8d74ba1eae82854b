package com.didi.nav.sdk.common.model;

/** The big picture (crossing or road picture) the page keeps to show again in the big view. */
public class BigPictureView extends VoiceBroadcastItem {
    public BigPictureView(boolean refresh) {
        super(refresh);
    }
}
