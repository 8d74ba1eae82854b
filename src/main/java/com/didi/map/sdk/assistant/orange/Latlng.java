package com.didi.map.sdk.assistant.orange;

/** A point the voice assistant is told about (the user's, a chosen place's), in degrees. */
public class Latlng {
    public double lat;
    public double lng;
}
