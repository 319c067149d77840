/*
 * Changes a user's password through the API and reports the result to the view. Progress is shown
 * before the request. It is hidden on onNext, onCompleted and onError, so it is cleared whichever
 * way the request ends. A "true" status, compared ignoring case, passes the server message to
 * onSuccessfullUpdate and leaves its display to the view. Any other status toasts that message. A
 * failure toasts the exception's localized message.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.UpdatePasswordResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.UpdatePasswordView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePasswordPresenterImpl implements  UpdatePasswordPresenter {

    private final Context context;
    private final UpdatePasswordView mView;

    public UpdatePasswordPresenterImpl(Context context, UpdatePasswordView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void updatePassword(String userId, String oldPassword, String newPassword) {

        mView.showProgress();
        // The user id and both passwords are forwarded unchanged. Any checks on them, such as a
        // non-empty value or old and new differing, are not made here.
        Observable<UpdatePasswordResponse> updateCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class)
                .updatePassword(userId,oldPassword,newPassword);
        updateCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdatePasswordResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(context,e.getLocalizedMessage(),Toast.LENGTH_LONG).show();

                        mView.hideProgress();

                    }

                    @Override
                    public void onNext(UpdatePasswordResponse updatePasswordResponse) {

                        mView.hideProgress();
                        if (updatePasswordResponse.getStatus().equalsIgnoreCase("true")) {
                            // On success the message goes to the view rather than a toast, so the
                            // view owns the follow-up, for example closing the screen.
                            mView.onSuccessfullUpdate(updatePasswordResponse.getMessage());
                        }

                        else {

                            Toast.makeText(context,updatePasswordResponse.getMessage(),Toast.LENGTH_LONG).show();

                        }
                    }
                });

    }
}
