package com.didi.sdk.map.mappoiselect.bubble;

import com.didi.sdk.map.common.base.bubble.Bubble;

/** The kind of bubble a page looks up over the departure pin. */
public abstract class DepartureBubble extends Bubble {
}
