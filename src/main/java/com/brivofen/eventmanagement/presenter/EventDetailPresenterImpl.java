/*
 * Drives the event detail screen through four independent web API calls. Each builds a fresh
 * Retrofit client, runs on the RxJava IO scheduler and delivers results on the Android main
 * thread. Each call reports success to the EventDetailView only when the response status matches
 * an expected string; other statuses and errors are only logged or ignored, leaving the view
 * without a callback. Loading detail, going status and rating toggle the view's progress
 * indicator, while the view-recording call runs silently.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.EventGoingResponse;
import com.brivofen.eventmanagement.model.EventRateResponse;
import com.brivofen.eventmanagement.model.EventViewResponse;
import com.brivofen.eventmanagement.model.eventdetails.EventDetailResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.EventDetailView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailPresenterImpl implements EventDetailPresenter {

    private final Context context;
    private final EventDetailView mView;

    public EventDetailPresenterImpl(Context context, EventDetailView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getEventDetail(String event_id, String user_id,boolean isShowProgress) {

        // Passing false lets callers reload the detail without showing the indicator, though
        // hideProgress is still called on completion, error or result.
        if(isShowProgress)
        {
            mView.showProgress();
        }
        Observable<EventDetailResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).geteventDetail(event_id, user_id);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventDetailResponse>() {
                    @Override
                    public void onCompleted() {
                        // The subscriber hides progress from both onCompleted and onNext, so
                        // hideProgress may run twice per request.
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no failure callback, so it keeps
                        // whatever it showed before.
                        Log.i("TAG", "UpcomingEventsE: " +e);
                        mView.hideProgress();
                    }
                    @Override
                    public void onNext(EventDetailResponse eventsDetailResponse) {
                        Log.i("TAG", "UpcomingEvents: " +eventsDetailResponse.getData());

                        mView.hideProgress();
                        // Only a status of "true" (case-insensitive) delivers the data; any other
                        // status just hides progress.
                        if (eventsDetailResponse.getStatus().equalsIgnoreCase("true")) {
                            mView.onSuccessfullGetEventDetail(eventsDetailResponse.getData());

                        }

                    }
                });

    }
    @Override
    public void getEventGoingResponse(String user_id, String event_id,String status) {
        mView.showProgress();
        Observable<EventGoingResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).getEventGoingStatus(user_id,event_id,status);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventGoingResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Going-status errors only log; the view is not told the update failed.
                        mView.hideProgress();
                        Log.i("TAG", "GoingResponse: " +e);

                    }
                    @Override
                    public void onNext(EventGoingResponse eventGoingResponse) {
                        mView.hideProgress();
                        Log.i("TAG", "GoingResponse: " +eventGoingResponse.getStatus());
                        // This endpoint signals success with "Ok" rather than "true", compared
                        // case-insensitively, and the whole response object goes to the view.
                        if (eventGoingResponse.getStatus().equalsIgnoreCase("Ok")) {
                            mView.onSuccessfullSubmitGoingStatus(eventGoingResponse);

                        }
                    }
                });

    }


    @Override
    public void viewEvent(String event_id, String user_id) {

        // No progress indicator is shown for recording a view, and onCompleted and onError do
        // nothing, so a failure here is invisible to the user.
        Observable<EventViewResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).viewEvent(event_id, user_id);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventViewResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EventViewResponse eventViewResponse) {
                        // On success the view receives the server message, not the status.
                        if (eventViewResponse.getStatus().equalsIgnoreCase("true")) {
                            Log.i("TAG", "EventViewResponse: " + eventViewResponse.getStatus());

                            mView.onSuccessfullViewEvent( eventViewResponse.getMessage());

                        }

                    }
                });

    }


    @Override
    public void rateEvent(String user_id, String event_id,String rating,String    comment) {
        mView.showProgress();
        // Rating and comment are passed as strings exactly as given; no range or emptiness check
        // happens here before sending.
        Observable<EventRateResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).rateEvent(user_id, event_id,rating,comment);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EventRateResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "UpcomingEventsE: " +e);
                        mView.hideProgress();
                    }
                    @Override
                    public void onNext(EventRateResponse eventRateResponse) {
                        Log.i("TAG", "UpcomingEvents: " +eventRateResponse.getMessage());

                        mView.hideProgress();
                        // On success the view receives only the server message; a non-"true"
                        // status is logged above but not reported.
                        if (eventRateResponse.getStatus().equalsIgnoreCase("true")) {
                            mView.onSuccessfullGetEventRate( eventRateResponse.getMessage());


                        }

                    }
                });

    }
}
