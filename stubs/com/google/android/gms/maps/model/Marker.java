package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' Marker: a point on the stand-in map. */
public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
