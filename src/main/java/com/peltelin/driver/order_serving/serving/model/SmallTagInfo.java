package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.tools.widgets.tag.TagEntity;

/** A small tag of the charge bill, shown in the bill's tag row. */
public class SmallTagInfo extends TagEntity {
}
