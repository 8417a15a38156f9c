// Stand-in for Google Play services (Maps SDK: marker) in this project.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final boolean draggable;

    public Marker(MarkerOptions options) {
        position = Objects.requireNonNull(options.getPosition(), "marker position must not be null");
        title = options.getTitle();
        draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
