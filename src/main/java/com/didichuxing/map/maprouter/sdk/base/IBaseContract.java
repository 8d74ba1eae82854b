package com.didichuxing.map.maprouter.sdk.base;

/** A router scene's contract as its order presenter keeps it; the kinds tell which order step it serves. */
public interface IBaseContract {
}
