package com.sdk.poibase.model.recsug;

import java.io.Serializable;

/**
 * The tips bar above the suggestion list; handed on to the views as it comes.
 */
public class TipsBarInfo implements Serializable {
}
