/*
 * Loads upcoming or past events from the web API for an EventsView. Both methods follow the same
 * pattern: show progress, call the endpoint on the RxJava IO scheduler, observe on the Android
 * main thread, then either pass the event data to onSuccessfullGetEvents or report an empty list.
 * Both lists go to the same view callback, so the callback itself does not tell the view which
 * list arrived.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.events.EventsResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.EventsView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListPresenterImpl implements EventListPresenter {

    private final Context context;
    private final EventsView mView;

    public EventListPresenterImpl(Context context, EventsView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getUpcomingEventList() {
        mView.showProgress();
        // A new WebApiClient and endpoint proxy is built per call; nothing is cached between
        // requests.
        Observable<EventsResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).getUpcomingEvents();
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors only log and hide progress, so the view
                        // receives no list or empty-list callback for a failed request.
                        Log.i("TAG", "UpcomingEventsE: " +e);
                        mView.hideProgress();
                    }
                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        Log.i("TAG", "UpcomingEvents: " + eventsResponse.getData());

                        mView.hideProgress();
                        // Any status other than "true" is treated as no events and shows the fixed
                        // "No data available!" message through emptyList.
                        if (eventsResponse.getStatus().equalsIgnoreCase("true")) {
                            mView.onSuccessfullGetEvents(eventsResponse.getData());

                        } else {
                            mView.emptyList("No data available!");
                        }

                    }
                });

    }

    @Override
    public void getPastEventList() {
        mView.showProgress();
        // Same flow as getUpcomingEventList, differing only in the endpoint called.
        Observable<EventsResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).getPastEvents();
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As for upcoming events, errors are logged without any view callback.
                        Log.i("TAG", "UpcomingEventsE: " +e);
                        mView.hideProgress();
                    }
                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        Log.i("TAG", "UpcomingEvents: " +eventsResponse.getData());

                        mView.hideProgress();
                        // A "true" status passes the data on; anything else reports an empty list.
                        if (eventsResponse.getStatus().equalsIgnoreCase("true")) {
                            mView.onSuccessfullGetEvents(eventsResponse.getData());

                        } else {
                            mView.emptyList("No data available!");
                        }

                    }
                });

    }
}
