package com.didi.navi.core.model;

/** Guidance voices the navigation could not play (lost while another was speaking), handed to a voice listener. */
public class NavLostVoicesInfo {
}
