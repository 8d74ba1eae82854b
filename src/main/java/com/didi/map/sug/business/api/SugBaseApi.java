package com.didi.map.sug.business.api;

/** The place search kit's APIs. */
public interface SugBaseApi {

    /** What every place search API is: a maker of the kit's server services. */
    interface Base {
    }
}
