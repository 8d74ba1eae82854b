package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/** The JSON body of a text search request. */
public class BodyInfo implements Serializable {
}
