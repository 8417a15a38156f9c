// Stand-in for Google Play services (common API: API handle for GoogleApiClient) in this project.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
