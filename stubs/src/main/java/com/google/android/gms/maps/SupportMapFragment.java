package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Google Maps SDK (the served SDK draws through Google Play services and never
 * calls onMapReady here): 
 * the map fragment. It shows a plain placeholder
 * and hands its GoogleMap, which keeps markers and camera state, to getMapAsync's callback.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap _map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(Color.rgb(0xA8, 0xD5, 0xA2));
        return placeholder;
    }

    /**
     * Like the real map, the callback comes later on the main thread, never from inside the call.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(_map);
            }
        });
    }
}
