// Stand-in for Google Play services (fused location: location callback) in this project.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
