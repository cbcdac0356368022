package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * a marker on the map, with its tag and whether its
 * info window is shown.
 */
public final class Marker {

    private final LatLng _position;
    private final String _title;
    private Object _tag;
    private boolean _infoWindowShown;

    public Marker(MarkerOptions options) {
        _position = options.position;
        _title = options.title;
    }

    public LatLng getPosition() {
        return _position;
    }

    public String getTitle() {
        return _title;
    }

    public void setTag(Object tag) {
        _tag = tag;
    }

    public Object getTag() {
        return _tag;
    }

    public void showInfoWindow() {
        _infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return _infoWindowShown;
    }
}
