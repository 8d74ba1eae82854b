package com.sdk.poibase.model.scene;

import com.sdk.poibase.model.HttpResultBase;

/** The answer to the scene request. */
public class SceneDataInfo extends HttpResultBase {
}
