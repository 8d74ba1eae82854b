package com.didi.common.navigation.data;

/** A guidance packet the navigation hands its listener (no caller reads one yet). */
public class NavPacket {
}
