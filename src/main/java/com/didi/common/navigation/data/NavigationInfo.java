package com.didi.common.navigation.data;

/** One navigation update of the route as the map router hands it on to the app. */
public class NavigationInfo {
}
