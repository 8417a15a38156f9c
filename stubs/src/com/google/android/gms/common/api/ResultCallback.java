// Stand-in for Google Play services (common API: result callback) in this project.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
