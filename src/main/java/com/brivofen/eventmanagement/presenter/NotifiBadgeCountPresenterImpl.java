/*
 * Fetches a user's notification badge count and pushes it to local storage and to the view.
 * getNotificationBadgeCount builds a Retrofit endpoint on each call, runs the request on an IO
 * thread and handles the result on the main thread. Only a response whose status reads "true" is
 * acted on. Its count is saved under the "badgecount" key and then passed to both the in-app badge
 * setter and the launcher badge setter on the view.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.util.Log;

import com.brivofen.eventmanagement.Utils.Singleton;
import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.notificationmodel.NotificationBadgeCountResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.NotifiBadgeCountView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifiBadgeCountPresenterImpl implements NotifiBadgeCountPresenter {

    private final Context context;
    private final NotifiBadgeCountView mView;

    public NotifiBadgeCountPresenterImpl(Context context, NotifiBadgeCountView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void getNotificationBadgeCount(String user_id){
        // A new client and endpoint proxy are built on every call; the presenter keeps no
        // reference to either.
        Observable<NotificationBadgeCountResponse>mCall=new WebApiClient().retrofit().create(WebApiClientEndPoint.class)
                .getNotificationBadgeCount(user_id);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationBadgeCountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Because this handler is empty, a failed request leaves the stored value and
                    // both badges as they were, and the user sees nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NotificationBadgeCountResponse notificationBadgeCountResponse) {

                        Log.i("TAG", "onNextCount: "+notificationBadgeCountResponse.getCount());
                        // The status is a string compared ignoring case, so "TRUE" also passes;
                        // any other value skips storage and both view calls.
                        if (notificationBadgeCountResponse.getStatus()
                                .equalsIgnoreCase("true")){
                            int count=notificationBadgeCountResponse.getCount();
                            // The count is stored as text, so a count of 7 is saved as "7". This
                            // happens before either view call.
                            Singleton.getinstance().saveValue(context,"badgecount",String.valueOf(count));
                            mView.setNotificationBadgeCount(count);

                            mView.setLauncherBadgeCount(count);
                        }
                    }
                });
    }
}
