// Stand-in for Google Play services (Maps SDK: marker) in this project.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        position = Objects.requireNonNull(options.getPosition(), "marker position must not be null");
    }

    public LatLng getPosition() {
        return position;
    }
}
