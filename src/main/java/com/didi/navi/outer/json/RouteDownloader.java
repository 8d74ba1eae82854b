package com.didi.navi.outer.json;

/** Fetches the route data the driver's navigation asks for, in the caller's own way (handed to the controller). */
public interface RouteDownloader {
}
