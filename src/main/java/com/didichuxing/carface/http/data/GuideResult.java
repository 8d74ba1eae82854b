package com.didichuxing.carface.http.data;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.io.Serializable;

/** The car face guide's result: the pages' colours. */
public class GuideResult implements Serializable {
    public GuideResponseResult.ViewColor viewColor;
}
