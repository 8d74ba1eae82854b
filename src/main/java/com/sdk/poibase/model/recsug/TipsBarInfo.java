package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/** The bar over the search results: its text and, when the server offers one, its button's text. */
public class TipsBarInfo implements Serializable {
    public String content;
    public String button_text;
}
