/*
 * Sends a user's latitude and longitude to the web API in the background and tells a
 * LocationUpdateView when the server accepts it. No progress indicator is shown. Errors appear
 * only as a toast, and a non-"true" status is silently dropped.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.LocationUpdateResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.LocationUpdateView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationUpdatePresenterImpl implements LocationUpdatePresenter {
    private final LocationUpdateView mView;

    private final Context context;

    public LocationUpdatePresenterImpl(Context context, LocationUpdateView mView) {
        this.context = context;
        this.mView = mView;

    }

    @Override
    public void updateLocaton(String user_id, String lat, String lng) {

        // Coordinates are passed as strings as given; no parsing or range check on latitude or
        // longitude happens before the request.
        Observable<LocationUpdateResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).updateLocation(user_id, lat, lng);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LocationUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failed update shows a toast with the exception's message, so
                        // several failing updates produce repeated toasts.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(LocationUpdateResponse locationUpdateResponse) {

                        // Only a "true" status (any case) notifies the view with the server
                        // message.
                        if (locationUpdateResponse.getStatus().equalsIgnoreCase("true")) {
                            Log.i("TAG", "LocationUpdateResponse: " + locationUpdateResponse.getStatus());
                            mView.onSuccessfullyLocationUpdate(locationUpdateResponse.getMessage());
                        }
                    }
                });
    }
}
