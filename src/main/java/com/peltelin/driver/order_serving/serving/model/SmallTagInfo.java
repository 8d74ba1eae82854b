package com.peltelin.driver.order_serving.serving.model;

import java.io.Serializable;

/** A small tag of the charge bill; no file reads its fields, so it holds none. */
public class SmallTagInfo implements Serializable {
}
