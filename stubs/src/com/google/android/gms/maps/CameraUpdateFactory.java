// Stand-in for Google Play services (Maps SDK: camera update factory) in this project.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        CameraPosition position = new CameraPosition(latLng, zoom);
        return new CameraUpdate(current -> position);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        Objects.requireNonNull(position, "camera position must not be null");
        return new CameraUpdate(current -> position);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    /**
     * Zoom is not clamped here, unlike the real map, which keeps the zoom between its minimum and
     * maximum levels.
     */
    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(current -> new CameraPosition(current.target, current.zoom + amount));
    }
}
