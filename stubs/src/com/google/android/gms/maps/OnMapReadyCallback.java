// Stand-in for Google Play services (Maps SDK: map-ready callback) in this project.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
