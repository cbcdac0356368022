package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * a camera move to a point and zoom, or onto bounds.
 */
public final class CameraUpdate {

    private final LatLng _target;
    private final Float _zoom;

    CameraUpdate(LatLng target, Float zoom) {
        _target = target;
        _zoom = zoom;
    }

    CameraUpdate(LatLngBounds bounds) {
        this(bounds.getCenter(), null);
    }

    LatLng target() {
        return _target;
    }

    float zoom(float current) {
        return _zoom == null ? current : _zoom;
    }
}
