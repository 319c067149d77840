package com.brivofen.eventmanagement.api;

import com.brivofen.eventmanagement.interfaces.IConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The system properties eventapp.baseUrl and eventapp.googleApiUrl
 * (e.g. http://127.0.0.1:8080/) point them at another server; without them the IConstants URLs
 * are used.
 */
public class WebApiClient {

    // event server
    public Retrofit retrofit() {
        return build(System.getProperty("eventapp.baseUrl", IConstants.BASE_URL));
    }

    // directions service
    public Retrofit retrofit2() {
        return build(System.getProperty("eventapp.googleApiUrl", IConstants.GOOGLE_API_URL));
    }

    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
