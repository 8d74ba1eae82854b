package com.sdk.poibase.model.collection;

import com.sdk.poibase.model.HttpResultBase;

/**
 * The answer to saving a POI to the collection.
 */
public class AddCollection extends HttpResultBase {
}
