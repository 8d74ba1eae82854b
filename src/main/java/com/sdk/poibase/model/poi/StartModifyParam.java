package com.sdk.poibase.model.poi;

import com.sdk.poibase.CommonParam;

/** The request that reports an order's changed start: the common request fields. */
public class StartModifyParam extends CommonParam {
}
