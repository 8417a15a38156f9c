// Stand-in for Google Play services (Maps SDK: polyline options) in this project.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Keeps the line's points; colour, width and geodesic only matter to a renderer, and none draws here. */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
