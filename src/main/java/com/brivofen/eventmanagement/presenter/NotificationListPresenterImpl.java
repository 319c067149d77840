/*
 * Loads a user's notification list and hands it to the view. The progress indicator is shown
 * before the request starts. It is hidden again on whichever callback arrives: onNext, onCompleted
 * or onError. The request runs on an IO thread and its results come back on the main thread, so
 * the view and Toast calls run on the UI thread. On failure the exception's localized message is
 * shown as a long toast, and no list is delivered.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationListResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.NotificationListView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationListPresenterImpl implements NotificationListPresenter {

    Context context;
    NotificationListView mView;

    public NotificationListPresenterImpl(Context context, NotificationListView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getNotificationList(String user_id){

        // Shown synchronously before subscribing. Each of the three callbacks below hides it
        // again, so hideProgress may be called more than once per request.
        mView.showProgress();
        Observable<NotificationListResponse>mCall=new WebApiClient().retrofit().create(WebApiClientEndPoint.class)
                .getNotificationList(user_id);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationListResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "Notificationcc: ");
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "Notificationee: "+e);
                        mView.hideProgress();
                        // The toast uses the stored context and shows the error text as is, which
                        // may be null for some exceptions.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(NotificationListResponse notificationListResponse) {


                        Log.i("TAG", "Notification: "+notificationListResponse.getData());
                        // Guards get(0), which would throw on an empty list; the logging only
                        // reads the first item's sent time.
                        if (!notificationListResponse.getData().isEmpty()) {
                            Log.i("TAG", "Notification: "+notificationListResponse.getData().get(0).getSentOn());
                        }
                        mView.hideProgress();


                        // The list is passed on even when it is empty, so the view decides how to
                        // show "no notifications".
                        mView.setNotificationList(notificationListResponse.getData());
                    }
                });

    }


}
