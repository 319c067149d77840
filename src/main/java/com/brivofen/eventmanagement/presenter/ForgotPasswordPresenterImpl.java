/*
 * Sends a password reset request for an email address and reports the result to a
 * ForgotPasswordView. The call runs on the RxJava IO scheduler with callbacks on the Android main
 * thread. The server's message is toasted whatever the status, and onSuccessfullReset is called
 * only when the status equals "true", ignoring case.
 */
package com.brivofen.eventmanagement.presenter;

import android.content.Context;
import android.widget.Toast;

import com.brivofen.eventmanagement.api.WebApiClient;
import com.brivofen.eventmanagement.api.WebApiClientEndPoint;
import com.brivofen.eventmanagement.model.ForgotPasswordResponse;
import com.brivofen.eventmanagement.view.viewinterfaces.ForgotPasswordView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {
    private final Context context;
    private final ForgotPasswordView mView;

    public ForgotPasswordPresenterImpl(Context context, ForgotPasswordView mView) {
        this.context = context;
        this.mView = mView;
    }

    @Override
    public void resetPassword(String email) {
        mView.showProgress();
        Observable<ForgotPasswordResponse> mCall = new WebApiClient().retrofit().create(WebApiClientEndPoint.class).getNewPassword(email);
        mCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ForgotPasswordResponse>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden both here and at the start of onNext.
                        mView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors surface as a toast of the exception's localized message, then
                        // progress is hidden; the view gets no failure callback.
                        Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        mView.hideProgress();

                    }

                    @Override
                    public void onNext(ForgotPasswordResponse forgotPasswordResponse) {
                        mView.hideProgress();

                        // The message is shown to the user in both branches; success additionally
                        // hands it to the view.
                        if (forgotPasswordResponse.getStatus().equalsIgnoreCase("true")) {

                            Toast.makeText(context, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show();

                            mView.onSuccessfullReset(forgotPasswordResponse.getMessage());

                        } else {

                            Toast.makeText(context, forgotPasswordResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }
}
