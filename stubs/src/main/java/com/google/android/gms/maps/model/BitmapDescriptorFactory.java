package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * marker icons from drawable resources.
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
