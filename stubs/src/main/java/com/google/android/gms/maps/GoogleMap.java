package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * the map. It keeps its markers, the marker click
 * listener and the camera's target and zoom.
 */
public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> _markers = new ArrayList<>();
    private OnMarkerClickListener _markerClickListener;
    private LatLng _cameraTarget;
    private float _cameraZoom;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        _markers.add(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        _markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        _cameraTarget = update.target();
        _cameraZoom = update.zoom(_cameraZoom);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The markers on the map, in the order they were added (what a look at the map shows).
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(_markers);
    }

    /**
     * A tap on the marker: the marker click listener gets it, as on a device.
     */
    public boolean clickMarker(Marker marker) {
        return _markerClickListener != null && _markerClickListener.onMarkerClick(marker);
    }
}
