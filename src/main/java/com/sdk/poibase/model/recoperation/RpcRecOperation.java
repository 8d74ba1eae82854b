package com.sdk.poibase.model.recoperation;

import com.sdk.poibase.model.HttpResultBase;

/** The answer to the recommended operation request. */
public class RpcRecOperation extends HttpResultBase {
}
