package com.didi.sdk.business.core.carstatus.api.boom.model;

import com.didi.sdk.tools.widgets.tag.TagEntity;

/** A tag of an order-boom privilege card, shown in a tag flow layout: the widgets kit's tag record. */
public class TagInfo extends TagEntity {
}
