// Stand-in for Google Play services (Maps SDK: polyline) in this project.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
    }

    /** A copy of the points, in order. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
