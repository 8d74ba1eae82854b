package com.didi.map.outer.model;

/**
 * Stand-in for the map engine's marker settings under their hidden names: {@link MarkerOptions} with
 * visible (hundredthirtysixpvnpdkl), icon and anchor (hundredthirtysixqveafzck), z-index
 * (hundredthirtysixseqtrsa) and draggable (hundredthirtysixomlvssc).
 */
public class hundredthirtysixeiqvhh extends MarkerOptions {
    public hundredthirtysixeiqvhh(LatLng position) {
        super(position);
    }

    public hundredthirtysixeiqvhh hundredthirtysixpvnpdkl(boolean visible) {
        visible(visible);
        return this;
    }

    public hundredthirtysixeiqvhh hundredthirtysixqveafzck(BitmapDescriptor icon) {
        icon(icon);
        return this;
    }

    public hundredthirtysixeiqvhh hundredthirtysixseqtrsa(float zIndex) {
        zIndex(zIndex);
        return this;
    }

    public hundredthirtysixeiqvhh hundredthirtysixomlvssc(boolean draggable) {
        draggable(draggable);
        return this;
    }

    public hundredthirtysixeiqvhh hundredthirtysixqveafzck(float u, float v) {
        anchor(u, v);
        return this;
    }
}
