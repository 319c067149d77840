/*
 * Requests a driving route between two points from a directions endpoint and passes the returned
 * MapModel to the view for drawing. Unlike the other presenters, it uses the client from
 * retrofit2(). It checks the response status only after drawing, adding a toast for two specific
 * failure statuses.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.interfaces.IConstants;
import com.brivofen.eventmanagement.model.direction.MapModel;
import com.brivofen.eventmanagement.view.viewinterfaces.GoogleDirectionPresenterView;

import java.util.AbstractQueue;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoogleDirectionPresenterImpl implements GoogleDirectionPresenter,IConstants {

    private final GoogleDirectionPresenterView mView;

    private AbstractQueue SliderImagesList;

    private final Context context;

    public GoogleDirectionPresenterImpl(GoogleDirectionPresenterView mView, Context context) {
        this.mView = mView;
        this.context = context;
    }

    @Override
    public void getDirectionPath(String startPoint, String endPoint) {
        mView.showProgress();
        Log.i("TAG", "getDirectionPath: " + startPoint);
        Log.i("TAG", "getDirectionPath: " + endPoint);

        // The start and end strings are forwarded unchanged, and the travel mode is fixed to
        // "DRIVING", so other modes need a change here.
        Observable<MapModel> mCall = new WebApiClient().retrofit2().create(WebApiClientEndPoint.class).getDirection(startPoint, endPoint, false, "DRIVING");
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapModel>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(MapModel mapModel) {

                        mView.hideProgress();

                        // A null model is ignored without any message.
                        if (mapModel != null) {
                            Log.i("TAG", "onNextGoogleMap: " + mapModel.getStatus());

                            // drawPath runs before the status checks, so the view receives the
                            // model even for NOT_FOUND or OVER_QUERY_LIMIT and must cope with such
                            // failure responses.
                            mView.drawPath(mapModel);

                            // Status comparisons here are case-sensitive, unlike the
                            // equalsIgnoreCase checks in the other presenters; any status other
                            // than these two produces no toast.
                            if (mapModel.getStatus().equals("NOT_FOUND")) {
                                Toast.makeText(context, "Unable to Find Route!", Toast.LENGTH_LONG).show();
                            }
                            if (mapModel.getStatus().equals("OVER_QUERY_LIMIT")) {
                                Toast.makeText(context, "Something went wrong! Query limit exceeded!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }
}
