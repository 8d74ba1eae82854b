package com.didi.hawiinav.route.model;

/** A guidance point of a route segment: its title (the turn's text); segments compare nodes by it. */
public class GuideNode {
    public String title = "";
}
