// Stand-in for Google Play services (Tasks API: success listener) in this project.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
