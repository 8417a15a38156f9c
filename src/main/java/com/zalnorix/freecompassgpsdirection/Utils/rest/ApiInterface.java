/*
 * Declares the one directions request for Retrofit: a GET to directions/json whose four arguments
 * become the origin, destination, key and alternatives query parameters.
 */
package com.zalnorix.freecompassgpsdirection.Utils.rest;

import com.zalnorix.freecompassgpsdirection.model.DirectModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The directions service's requests.
 */
public interface ApiInterface {
    @GET("directions/json")
    Call<DirectModel> getDirectAll(@Query("origin") String origin, @Query("destination") String destination,
                                   @Query("key") String key, @Query("alternatives") boolean alternatives);
}
