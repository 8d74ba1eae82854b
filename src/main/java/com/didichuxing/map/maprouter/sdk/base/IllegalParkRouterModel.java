package com.didichuxing.map.maprouter.sdk.base;

/** A route whose scene reports illegal parking whatever the remote switch says. */
public interface IllegalParkRouterModel extends RouterModel {
}
