package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * told when the map is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
