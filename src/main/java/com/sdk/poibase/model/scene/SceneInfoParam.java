package com.sdk.poibase.model.scene;

import com.sdk.poibase.CommonParam;

/** The request for the scene data around the user: the common request fields. */
public class SceneInfoParam extends CommonParam {
}
