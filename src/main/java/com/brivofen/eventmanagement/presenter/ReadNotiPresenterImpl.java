/*
 * Marks one notification as read on the server and tells the view when a response arrives. The
 * call is built per request, run on an IO thread and observed on the main thread. Any response
 * body, whatever its contents, triggers onSuccessfullRead. Errors and completion have empty
 * handlers, so the view hears nothing if the request fails.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationReadResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.ReadNotiView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadNotiPresenterImpl implements ReadNotificationPresenter{

    private final Context context;
    private final ReadNotiView mView;

    public ReadNotiPresenterImpl(Context context, ReadNotiView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void readNotification(String notificationId){
        // The endpoint method is named readNotifiaction and takes the notification id as its only
        // argument.
        Observable<NotificationReadResponse>mCall=new WebApiClient().retrofit().create(WebApiClientEndPoint.class)
                .readNotifiaction(notificationId);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationReadResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NotificationReadResponse readNotiResponse) {
                        Log.i("TAG", "onNextRead: "+readNotiResponse.getMessage());

                        // No status field is checked before this call; only the message is logged.
                        mView.onSuccessfullRead();
                    }
                });

    }

}
