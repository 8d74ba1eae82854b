package com.didi.map.element.card;

import android.content.Context;

/**
 * Plain data holder; fields are public and may be null.
 */
public class CardInfo {

    public Context context;
    public String title;
    public String subtitle;

    public CardCallback callback;
    /** The page the card shows on, for its reports. */
    public String pageId;
    public CardDataProvider dataProvider;
}
