package com.zalnorix.freecompassgpsdirection.Utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the route points of a directions answer.
 */
public class GoogleDirectionMap {

    /**
     * Decodes the encoded-polyline format: each value is the difference from the previous point in
     * 1e-5 degrees, zig-zag signed, written in 5-bit groups (plus 63) with 0x20 marking that more
     * follow.
     */
    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0, result = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += value[0];
            lng += value[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
