package com.didichuxing.map.maprouter.sdk.base;

/** The driver's navigation update as the router hands it to a passenger tracker (no caller reads a member of it yet). */
public class NavUpdateInfo {
}
